/*
 * Runs a goods search screen with two lists of tappable keyword labels: hot keywords fetched from
 * the shop API and the locally stored search history. A keyboard search with non-blank text is
 * saved to history, and it or a tap on any label opens ShopGoodsClassifyActivity with the text as
 * "search_key", then finishes this screen. Both lists are built by showFlowLsyItem and buildLabel,
 * and every label sends its click to this activity's onClick.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopSearchKeys;
import com.lanlafen.guojiutoutiao.utils.CommonUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.FlowLayout;

import java.util.ArrayList;

public class ShopGoodsSearchActivity extends XActivity implements View.OnClickListener {

    @BindView(R.id.fl_hot_search)
    FlowLayout fl_hot_search;
    @BindView(R.id.fl_his_search)
    FlowLayout fl_his_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    /**
     * Label padding in pixels, derived from 10 dp; initData sets it before any label is built, so
     * every label gets it.
     */
    private int infor_btn_pading;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.view_delete_his_rec)
    View view_delete_his_rec;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_search;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar,R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        infor_btn_pading = UIUtils.dp2px(10);
        // Starts the hot-keyword request; those labels are added in the subscriber's onNext, while
        // the history labels below are built right away.
        getSearchKey();
        ArrayList<String> localList = UserCenter.getShopHistoryLit();
        // An empty history hides the clear-history control instead of building labels.
        if (localList.size()!=0){
            showFlowLsyItem(fl_his_search,localList);
        }else{
            view_delete_his_rec.setVisibility(View.GONE);
        }
        // Only the IME search action is handled; returning true consumes it even for blank input,
        // and false leaves other actions to default handling.
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId== EditorInfo.IME_ACTION_SEARCH){
                    CommonUtils.hideSoftInput(edit_search.getContext(),edit_search);
                    // Input is trimmed first, so whitespace-only text counts as blank and only
                    // shows a prompt toast.
                    if (!TextUtils.isEmpty(edit_search.getText().toString().trim())){
                        UserCenter.setShopHistory(edit_search.getText().toString().trim());
                        Intent intent = new Intent(ShopGoodsSearchActivity.this,ShopGoodsClassifyActivity.class);
                        intent.putExtra("search_key",edit_search.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    }else{
                        ToastUtils.showToast(ShopGoodsSearchActivity.this,"请输入搜索内容");
                    }
                    return true;
                }

                return false;
            }
        });
        view_delete_his_rec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilding from an empty list removes every history label; the stored history is
                // then updated with an empty string.
                showFlowLsyItem(fl_his_search, new ArrayList<String>());
                UserCenter.setShopHistory("");
            }
        });
    }
    @OnClick({R.id.tv_right})
    public void onRightFinsh(View view){
        finish();
    }
    /**
     * Replaces the layout's children with one label per string in list order; a null list keeps
     * the current labels, and an empty list clears them.
     */
    private void showFlowLsyItem(FlowLayout mFlowLayout, ArrayList<String> mlit) {
        if (mlit!=null){
            mFlowLayout.removeAllViews();
            for (int i = 0; i < mlit.size(); i++) {
                mFlowLayout.addView(buildLabel(mlit.get(i)));
            }
        }

    }
    /**
     * Each label is a centered 12 sp wrap-content TextView, and its text later becomes the search
     * key in onClick.
     */
    private TextView buildLabel(String itemText) {
        TextView tv = new TextView(context);
        tv.setBackgroundResource(R.drawable.shape_gj_detial_bg_2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setText(itemText);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setPadding(infor_btn_pading, infor_btn_pading, infor_btn_pading, infor_btn_pading);
        tv.setTextColor(getResources().getColor(R.color.text));
        tv.setLayoutParams(lp);
        tv.setOnClickListener(this);
        return tv;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ShopGoodsSearchActivity.this,ShopGoodsClassifyActivity.class);
        intent.putExtra("search_key",((TextView)v).getText().toString());
        startActivity(intent);
        finish();
    }

    /**
     * On success the returned items replace the hot labels, but null items leave them as they are;
     * a failure only shows the error message.
     */
    public void getSearchKey(){
        RequestParams params = new RequestParams("com.api.v1.gethotkeys");
        Api.getGankService(Api.API_BASE_URL_SHOP).getHotSearchKeys(params.getParamsString()).
                compose(XApi.<BaseModel<ShopSearchKeys>>getApiTransformer()).compose(XApi.<BaseModel<ShopSearchKeys>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<ShopSearchKeys>>() {


                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(ShopGoodsSearchActivity.this,error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<ShopSearchKeys> hotSearchKey) {
                        ShopSearchKeys hotSearch = hotSearchKey.getData();
                        if (hotSearch.items!=null){
                            showFlowLsyItem(fl_hot_search, hotSearch.items);
                        }

                    }
                });
    }
}
