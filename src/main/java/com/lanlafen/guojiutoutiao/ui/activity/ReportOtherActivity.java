/*
 * Lets the user submit a free-text report about a post. initData reads post_id and from from the
 * launching Intent. Tapping tv_right runs setSubmit, which rejects blank input with a toast and
 * otherwise calls Tipoff with the type string "5". Tipoff builds the request, sends it through
 * Api.getGankService on the XApi transformer and scheduler, and either toasts the error or thanks
 * the user and closes the screen.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class ReportOtherActivity extends XActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.re_release)
    EditText re_release;
    private String post_id;
    private String from;

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        post_id = getIntent().getStringExtra("post_id");
        from = getIntent().getStringExtra("from");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_other;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.img_back)
    public void imgBack() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void OnClick(View view) {
        setSubmit();
    }

    private void setSubmit() {
        // Trimming means input made only of spaces counts as empty and is refused.
        final String contengt = re_release.getText().toString().trim();
        if (TextUtils.isEmpty(contengt)) {
            ToastUtils.showToast(this, "输入不能为空。。。");
            return;
        }

        Tipoff(post_id, "5", contengt);
    }

    public void Tipoff(String post_id, String tpo_type, String tpo_content) {
        RequestParams models;
        // A non-empty from extra selects the video report method, and a missing or empty one
        // selects the circle report method.
        if (from != null && !TextUtils.isEmpty(from)) {
            models = new RequestParams("com.api.v1.video.tipoff");
        } else {
            models = new RequestParams("com.api.circle.tipoff");
        }
        models.setData("post_id", post_id);
        models.setData("tpo_type", tpo_type);
        models.setData("tpo_content", tpo_content);
        // The reporting user's id comes from UserCenter, not from the Intent.
        models.setData("tip_user", UserCenter.getCcr_id());
        Api.getGankService().Tipoff(models.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                        // On failure the screen stays open, so the typed text can be submitted
                        // again.
                        ToastUtils.showToast(ReportOtherActivity.this, error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        // Success closes the activity after the toast; the response body is not
                        // read.
                        ToastUtils.showToast(ReportOtherActivity.this, "谢谢您的举报我们会尽快处理");
                        finish();
                    }
                });
    }
}
