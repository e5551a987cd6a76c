/*
 * Handles the phone-code step of adding a bank card. initData fills the phone field from
 * UserCenter, prepares a 60-second countdown on the code button, and enables the confirm button
 * only while the code field has text. onViewClicked handles two taps. The code button checks the
 * phone, asks the presenter for a code and starts the countdown. The confirm button checks both
 * fields, then passes them with the card details from the launching intent to the presenter. The
 * presenter then reports back through showToast, or through goVerifSuccess to close with
 * RESULT_OK.
 */
package com.lanlafen.guojiutoutiao.ui.bank;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.bank.persent.BankVerifPresent;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.CountDownTimerUtils;

/**
 * 银行卡验证
 */
public class BankVerifActivity extends XActivity<BankVerifPresent> {
    String bank_name;
    RelativeLayout relStatusBar;
    TextView textTitle;
    Toolbar toolbar;
    View titleLine;
    EditText tvCardholder;
    EditText tvCardNumber;
    TextView tvCodetimeNumber;
    LinearLayout llCardholder;
    TextView logininCardholder;
    RelativeLayout container;
    /**
     * This timer drives the code button's countdown text. It is started on each code request and
     * cancelled in onDestroy.
     */
    CountDownTimerUtils mCountDownTimerUtils;

    @Override
    public int getLayoutId() {

        return R.layout.fragement_addbank_verification;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        textTitle.setText("预留手机号码");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        tvCardholder.setText(UserCenter.getCcr_mobile());
        // Puts the cursor after the prefilled number so the user can edit it from the end.
        tvCardholder.setSelection(tvCardholder.getText().length());
        // The countdown lasts 60000 ms and ticks every 1000 ms, which gives about 60 updates on
        // tvCodetimeNumber.
        mCountDownTimerUtils = new CountDownTimerUtils(tvCodetimeNumber, 60000, 1000);
        tvCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str_bid_price = editable.toString();
                // An empty code field gives the confirm button its inactive style and makes it
                // unclickable. Any text restores the active style and clickability.
                if (str_bid_price == null || str_bid_price.equals("")) {

                    logininCardholder.setBackgroundResource(R.drawable.add_shapebank);
                    logininCardholder.setTextColor(getResources().getColor(R.color.banknew));
                    logininCardholder.setClickable(false);

                } else {

                    logininCardholder.setBackgroundResource(R.drawable.add_shapebanknew);
                    logininCardholder.setTextColor(getResources().getColor(R.color.white));
                    logininCardholder.setClickable(true);

                }
            }
        });
    }

    @Override
    public BankVerifPresent newP() {
        return new BankVerifPresent();
    }


    /**
     * Called by the view binding for both bound buttons, with the case chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_codetime_number:
                String ccr_mobile = tvCardholder.getText().toString();
                if (TextUtils.isEmpty(ccr_mobile)) {
                    ToastUtils.showToast(BankVerifActivity.this, "手机号码不能为空");
                    return;
                }

                // The countdown starts as soon as the request is handed to the presenter, without
                // waiting for its result.
                getP().getCode(ccr_mobile);
                mCountDownTimerUtils.start();
                break;
            case R.id.loginin_cardholder:
                String cardholder = tvCardholder.getText().toString();
                if (TextUtils.isEmpty(cardholder)) {
                    ToastUtils.showToast(BankVerifActivity.this, "手机号码不能为空");
                    return;
                }
                String cardNumber = tvCardNumber.getText().toString();
                if (TextUtils.isEmpty(cardNumber)) {
                    ToastUtils.showToast(BankVerifActivity.this, "验证码不能为空");
                    return;
                }
                // These extras must come from the launching screen. Any missing extra is read as
                // null and passed on unchanged.
                String dbc_card_no = getIntent().getStringExtra("dbc_card_no");
                String bank_name = getIntent().getStringExtra("bank_name");
                String name = getIntent().getStringExtra("name");
                String cbc_branch_name = getIntent().getStringExtra("cbc_branch_name");
                String bank_value = getIntent().getStringExtra("bank_value");

                // tvCardholder holds the phone number and tvCardNumber holds the code, which is
                // why they are the last two arguments here.
                getP().getBankVerif(dbc_card_no, bank_name, name, cbc_branch_name, bank_value, cardholder, cardNumber);
                break;
        }
    }

    public void showToast(String msg) {
        // Empty or null messages are ignored, so the presenter can pass its result text through
        // without checking it.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(BankVerifActivity.this, msg);

        }

    }

    /**
     * Returns RESULT_OK with no data. The caller learns only that verification passed.
     */
    public void goVerifSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops its ticks from updating a view of a destroyed activity.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
