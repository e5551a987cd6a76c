/*
 * Binds a phone number to an account whose nickname, avatar URL, sex and ccr_id arrive in the
 * "data" bundle extra. The profile fills the avatar, nickname and sex icon, and ccr_id goes to the
 * presenter. The two buttons then send the typed phone number, and the code, to the presenter. The
 * public methods startTime, showToast and logInsuccess run the 60-second code countdown, show
 * messages and, on success, post a LogInMessage before closing.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.present.BindPhoneNumberPresent;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.widget.CountDownTimerUtils;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

//绑定手机号的界面
public class BindPhoneNumberActivity extends XActivity<BindPhoneNumberPresent> implements View.OnClickListener {
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.img_fienhonelog)
    RoundImageView img_fienhonelog;
    @BindView(R.id.tv_wenchat)
    TextView tv_wenchat;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.wechatph)
    EditText wechatph;
    @BindView(R.id.ed_webchn)
    EditText ed_webchn;
    @BindView(R.id.tv_codenumber)
    TextView tv_codenumber;
    @BindView(R.id.nextlog)
    TextView nextlog;

    /**
     * Created on the first startTime call and kept until onDestroy, so repeated code requests
     * restart the same timer.
     */
    private CountDownTimerUtils countDownTimerUtils;   //计时器

    @Override
    public void initData(Bundle savedInstanceState) {
        // The close icon only finishes the activity, without binding.
        setToolBarBlackLatout(toolbar, R.mipmap.newaclosea, view -> {
            finish();
        });
        text_title.setText("绑定手机");
        initShowView();
    }

    private void initShowView() {
        // 初始化 界面
        Bundle bundle = getIntent().getBundleExtra("data");
        // With no bundle, the profile views keep their layout defaults, but the buttons still get
        // their listeners below.
        if (null != bundle) {
            String sex = bundle.getString("sex");
            // A missing sex becomes "", so the equals checks below cannot hit a null.
            sex = TextUtils.isEmpty(sex) ? "" : sex;
            String nickname = bundle.getString("nickname");
            String headimgurl = bundle.getString("headimgurl");
            String ccr_id = bundle.getString("ccr_id");

            // The ccr_id reaches the presenter here, before any button can be pressed.
            getP().setccr_id(ccr_id);
            tv_wenchat.setText(nickname);
            ILFactory.getLoader().loadNet(img_fienhonelog, headimgurl, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
            // "1" shows the boy icon and "2" the girl icon; any other value leaves the image
            // untouched.
            if (sex.equals("1")) {
                iv_sex.setImageResource(R.mipmap.boy_nan);
            } else if (sex.equals("2")) {
                iv_sex.setImageResource(R.mipmap.girl_ap);
            }
        }

        tv_codenumber.setOnClickListener(this);
        nextlog.setOnClickListener(this);    //登录事件
    }

    @Override
    public BindPhoneNumberPresent newP() {
        return new BindPhoneNumberPresent();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_number;
    }

    public void startTime() {
        if (countDownTimerUtils == null) {
            // 60000 ms in steps of 1000 ms, a 60-second countdown shown in tv_codenumber.
            countDownTimerUtils = new CountDownTimerUtils(tv_codenumber, 60000, 1000);
        }
        countDownTimerUtils.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching tv_codenumber after the activity is gone.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
            countDownTimerUtils = null;
        }
    }

    /**
     * 显示toast
     *
     * @param msg string 显示的提示信息
     */
    public void showToast(String msg) {
        // Null or empty messages are dropped silently.
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showToast(this, msg);
    }


    @Override
    public boolean useEventBus() {
        // Returns true, opting this screen in to the base class's event-bus support.
        return true;
    }

    public void logInsuccess() {           //登录成功
        // Subscribers on the bus receive LogInMessage(true) before this screen closes.
        BusProvider.getBus().post(new LogInMessage(true));     //――>登录成功刷新界面
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_codenumber:
                // 获取验证码  传递手机号
                getP().getVerCode(wechatph.getText().toString().trim());
                break;
            case R.id.nextlog:
                //点击登录  一键登录
                getP().bindWeChat(wechatph.getText().toString().trim(), ed_webchn.getText().toString().trim());
                break;
        }
    }
}
