/*
 * Collects an Alipay account name and number plus a verification code, and sends them to the
 * presenter to bind the account. Only the title and toolbar use @BindView; the other views are
 * looked up by hand in initview. The code button starts a 60-second countdown and asks the
 * presenter for a code. The submit button sends all three values; the TextWatcher styles and
 * enables it once the code has six characters. jumpActivity either starts another screen or
 * returns a result and closes, depending on its arguments.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.BindingAlipayPresent;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.widget.CountDownTimerUtils;

//添加绑定支付宝界面
public class BindingAlipayActivity extends XActivity<BindingAlipayPresent> implements View.OnClickListener, TextWatcher {

    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private EditText tv_name;
    private EditText tv_card_number;
    private EditText edittex;
    private TextView tv_codetime_number;
    private TextView loginin_cardholders;
    /**
     * Built once in initview and cancelled in onDestroy; every restart reuses the same instance.
     */
    private CountDownTimerUtils mCountDownTimerUtils;   //验证码的时间 计时器

    @Override
    public void initData(Bundle savedInstanceState) {
        text_title.setText("绑定支付宝");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        initview();
    }

    /**
     * Runs from initData, after the layout is in place, so the findViewById calls here can find
     * their views.
     */
    private void initview() {
        tv_name = (EditText) findViewById(R.id.tv_name);
        tv_card_number = (EditText) findViewById(R.id.tv_card_number);
        edittex = (EditText) findViewById(R.id.edittex);
        tv_codetime_number = (TextView) findViewById(R.id.tv_codetime_number);
        loginin_cardholders = (TextView) findViewById(R.id.loginin_cardholders);
        RelativeLayout rl_time_number = (RelativeLayout) findViewById(R.id.rl_time_number);

        mCountDownTimerUtils = new CountDownTimerUtils(tv_codetime_number, 60000, 1000);
        TextView howtin = (TextView) findViewById(R.id.yv_look);

        //设置监听事件
        tv_codetime_number.setOnClickListener(this);
        // setOnClickListener also makes the button clickable, so it can be pressed before the code
        // field is first edited; the emptiness checks in onClick cover that case.
        loginin_cardholders.setOnClickListener(this);  //绑定支付宝的提交按钮
        howtin.setOnClickListener(this);   //查看怎么获取验证码
        rl_time_number.setOnClickListener(this);
        //设置验证码内容改变的监听事件
        edittex.addTextChangedListener(this);


    }


    @Override
    public BindingAlipayPresent newP() {
        return new BindingAlipayPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_alipay;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_codetime_number:
                String card_number = tv_card_number.getText().toString();
                String card_name = tv_name.getText().toString();

                // Account name and number are required before a code is requested; the toast uses
                // the same text as the submit check.
                if (TextUtils.isEmpty(card_number) || TextUtils.isEmpty(card_name)) {
                    ToastUtils.showToast(this, "绑定的支付宝内容不能空");
                    return;
                }
                // The countdown starts before the request is made, so it runs whatever the
                // request's outcome.
                mCountDownTimerUtils.start();
                //获取验证码
                getP().verAilPay(card_name, card_number);
                break;

            case R.id.loginin_cardholders:              //绑定支付宝的 提交按钮
                String card_number1 = tv_card_number.getText().toString();
                String card_name1 = tv_name.getText().toString();
                String edit_code = edittex.getText().toString();

                // All three fields must be non-empty; the six-character code length is enforced
                // only through the button state.
                if (TextUtils.isEmpty(card_number1) || TextUtils.isEmpty(card_name1) || TextUtils.isEmpty(edit_code)) {
                    ToastUtils.showToast(this, "绑定的支付宝内容不能空");
                    return;
                }
                getP().addAilPay(card_name1, card_number1, edit_code);
                break;

            //查看怎么获取验证码
            case R.id.yv_look:
                // Opens ShowWebActivity with a page title in "data" and the help page address in
                // "url".
                Intent intent = new Intent(this, ShowWebActivity.class);
                intent.putExtra("data", "查看支付宝验证码");
                intent.putExtra("url", "http://admin.site.example/zfb_explain.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // Exactly six characters enable submit; "12345" and "1234567" both leave it greyed and
        // unclickable.
        if (str != null && !str.equals("") && s.length() == 6) {
            loginin_cardholders.setBackgroundResource(R.drawable.add_shapebanknew);
            loginin_cardholders.setTextColor(this.getResources().getColor(R.color.white));
            loginin_cardholders.setClickable(true);       //可以进行点击效果
        } else {
            loginin_cardholders.setBackgroundResource(R.drawable.add_shapebank);
            loginin_cardholders.setTextColor(this.getResources().getColor(R.color.banknew));
            loginin_cardholders.setClickable(false);       //不可以进行点击效果
        }
    }


    /**
     * 跳转到指定界面
     *
     * @param intent      intent
     * @param requestCode int 跳转返回数据的code，为0时直接跳转
     * @param qu          "1" 返回结果并关闭当前界面，"0" 跳转并等待返回结果
     */
    public void jumpActivity(Intent intent, int requestCode, String qu) {
        // Examples: (intent, 0, any) just starts the screen; (intent, 2, "1") sets result code 2
        // and closes; (intent, 2, "0") starts it for a result with request code 2; any other qu
        // does nothing. qu must be non-null whenever requestCode is non-zero.
        if (requestCode != 0) {
            if (qu.equals("1")) {
                // The requestCode doubles as the result code handed back to the caller.
                setResult(requestCode, intent);
                finish();
            } else if (qu.equals("0")) {
                startActivityForResult(intent, requestCode);
            }
        } else {
            startActivity(intent);
        }
    }

    public void finshw() {
    }

    @Override
    protected void onDestroy() {
        // Cancels before super.onDestroy, so no tick updates tv_codetime_number after teardown.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
