/*
 * Collects the card details, has the presenter check them and, on success, passes them to the
 * verification screen. Two screens are started for a result. The bank picker fills bankName and
 * bankValue, and a RESULT_OK from the verification screen closes this one too. Field text is read
 * trimmed through text().
 */
package com.lanlafen.guojiutoutiao.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.bank.persent.BankAddPresent;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;

/**
 * Add a bank card: holder, card number, ID card, reserved phone, bank (picked in BankListActivity)
 * and branch. The server checks the card first, then BankVerifActivity binds it with an SMS code.
 */
public class BankAddActivity extends XActivity<BankAddPresent> {

    /**
     * Request codes that let onActivityResult tell the bank picker's result from the verification
     * screen's.
     */
    private static final int REQUEST_BANK = 1;
    private static final int REQUEST_VERIF = 2;

    private EditText ed_name;
    private EditText ed_card_no;
    private EditText ed_id_card;
    private EditText ed_phone;
    private EditText ed_branch;
    private TextView tv_bank;
    private String bankName;
    /**
     * Set only from the bank picker's result; null means no bank has been chosen yet, which blocks
     * the next step.
     */
    private String bankValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_add;
    }

    @Override
    public BankAddPresent newP() {
        return new BankAddPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolBarBlackLatout((Toolbar) findViewById(R.id.toolbar), R.mipmap.ic_arrow_back_white_24dp);
        ((TextView) findViewById(R.id.text_title)).setText("添加银行卡");
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_card_no = (EditText) findViewById(R.id.ed_card_no);
        ed_id_card = (EditText) findViewById(R.id.ed_id_card);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_branch = (EditText) findViewById(R.id.ed_branch);
        tv_bank = (TextView) findViewById(R.id.tv_bank);
        tv_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(BankAddActivity.this, BankListActivity.class), REQUEST_BANK);
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text fields are checked before the bank, so a user missing both sees the
                // text message first.
                if (TextUtils.isEmpty(text(ed_name)) || TextUtils.isEmpty(text(ed_card_no)) || TextUtils.isEmpty(text(ed_id_card))
                        || TextUtils.isEmpty(text(ed_phone)) || TextUtils.isEmpty(text(ed_branch))) {
                    ToastUtils.showToast(BankAddActivity.this, "请填写完整的银行卡信息");
                } else if (bankValue == null) {
                    ToastUtils.showToast(BankAddActivity.this, "请选择开户银行");
                } else {
                    // The branch is required but not sent in this request; it is passed on only to
                    // the verification screen.
                    getP().addBankInfo(text(ed_card_no), text(ed_id_card), text(ed_phone), text(ed_name), bankValue);
                }
            }
        });
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Result of the card check: code "0" goes on to the SMS step, anything else shows msg.
     */
    public void DateSetjie(String code, String msg) {
        // Card number, name and branch are read from the fields again here, so edits made while
        // the check ran are what get passed on.
        if ("0".equals(code)) {
            Intent intent = new Intent(this, BankVerifActivity.class);
            intent.putExtra("dbc_card_no", text(ed_card_no));
            intent.putExtra("bank_name", bankName);
            intent.putExtra("name", text(ed_name));
            intent.putExtra("cbc_branch_name", text(ed_branch));
            intent.putExtra("bank_value", bankValue);
            startActivityForResult(intent, REQUEST_VERIF);
        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from either screen are ignored, leaving any earlier bank choice in
        // place.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_BANK && data != null) {
            // The picker returns its choice in a Bundle under "data", with "name" for display and
            // "value" for the request.
            Bundle bundle = data.getBundleExtra("data");
            bankName = bundle.getString("name");
            bankValue = bundle.getString("value");
            tv_bank.setText(bankName);
        } else if (requestCode == REQUEST_VERIF) {
            // Once the card is verified there is nothing left to do here, so this screen closes as
            // well.
            finish();
        }
    }
}
