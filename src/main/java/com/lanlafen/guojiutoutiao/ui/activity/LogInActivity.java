/*
 * Phone-number login screen: the user asks the presenter for a verification code, types it, and
 * submits phone and code to the presenter. WeChat login is offered only when
 * WeChatLogin.judgeCanGo() allows it. A WeChat result arrives as a MessageEvent on the bus and is
 * handed to the presenter's setUserCheck. Public methods give outside callers a 60-second
 * code-button countdown, a toast, a success path that posts LogInMessage(true) and closes, and a
 * jump to BindPhoneNumberActivity.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.MessageEvent;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.present.LogInPresent;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.widget.CountDownTimerUtils;
import com.lanlafen.guojiutoutiao.wxapi.WeChatLogin;

public class LogInActivity extends XActivity<LogInPresent> implements View.OnClickListener {
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.text_title)
    TextView text_title;

    @BindView(R.id.ed_phone)
    EditText ed_phone;

    @BindView(R.id.ed_password)
    EditText ed_password;

    @BindView(R.id.tv_verificationcode)
    TextView tv_verificationcode;

    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.ibtn_wechat_login)
    ImageButton ibtn_wechat_login;

    /**
     * Created on the first startTime call and reused afterwards; cancelled and dropped in
     * onDestroy so its ticks stop once the screen is gone.
     */
    private CountDownTimerUtils countDownTimerUtils;
    @Override
    public void initData(Bundle savedInstanceState) {
        setToolBarBlackLatout(toolbar, R.mipmap.newaclosea, v -> {
            finish();
        });

        if (!WeChatLogin.judgeCanGo()) {
            ibtn_wechat_login.setVisibility(View.GONE);
        }

        // Login starts unclickable; in this class only the password watcher below makes it
        // clickable.
        tv_login.setClickable(false);
        tv_verificationcode.setOnClickListener(this);
        ibtn_wechat_login.setOnClickListener(this);
        tv_login.setOnClickListener(this);

        ed_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                String str_ph = ed_phone.getText().toString();
                // Login turns red and clickable once the phone passes
                // StringUtils.isPhoneNumberValid and the code has at least four characters. With a
                // valid number, code "123" leaves it off and "1234" turns it on. The check runs
                // only when the code field changes.
                if (!TextUtils.isEmpty(str_ph) && StringUtils.isPhoneNumberValid(str_ph)) {
                    if (!TextUtils.isEmpty(str) && str.length() >= 4) {
                        tv_login.setBackgroundResource(R.drawable.shape_red_btn_bg);
                        tv_login.setClickable(true);
                    }
                }

            }
        });
        setEvent();
    }

    @Override
    public LogInPresent newP() {
        return new LogInPresent();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_verificationcode:
                String phone_num = ed_phone.getText().toString().trim();

                // The trimmed phone text goes to the presenter as is; nothing is validated here
                // first.
                getP().getCode(phone_num);
                break;
            case R.id.ibtn_wechat_login:
                getP().WeChatLogin();
                break;
            case R.id.tv_login:
                String phone = ed_phone.getText().toString().trim();
                String code = ed_password.getText().toString().trim();
                getP().setLogIn(phone, code);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_in;
    }


    @Override
    public boolean useEventBus() {
        // Tells the base class that this screen uses the event bus, to match the subscription made
        // in setEvent.
        return true;
    }


    /**
     * 验证码按钮倒计时60秒
     */
    public void startTime() {
        if (countDownTimerUtils == null) {
            // 60000 ms in total with a 1000 ms tick gives a 60-second countdown in one-second
            // steps on the code button.
            countDownTimerUtils = new CountDownTimerUtils(tv_verificationcode, 60000, 1000);
        }
        countDownTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
            countDownTimerUtils = null;
        }
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showToast(LogInActivity.this, msg);
    }

    public void logInsuccess() {
        // The success message is posted before the screen closes, so bus subscribers learn of the
        // login.
        BusProvider.getBus().post(new LogInMessage(true));
        finish();
    }

    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<MessageEvent>() {
            @Override
            public void onEvent(MessageEvent msg) {
                // Only WECHAT_LOGIN_SUCCEED events are acted on, and their message text goes to
                // setUserCheck. A null type would throw at equals.
                String type = msg.getTypr();
                if (type.equals(MessageEvent.WECHAT_LOGIN_SUCCEED)) {
                    getP().setUserCheck(msg.getMesg());
                }
            }
        });

    }

    public void jumpPhoneBing(Bundle bundle) {
        Intent intent = new Intent(LogInActivity.this, BindPhoneNumberActivity.class);
        // The bundle is nested as a Bundle extra under the key data. Login then finishes, so going
        // back from phone binding skips this screen.
        intent.putExtra("data", bundle);
        startActivity(intent);
        finish();
    }
}
