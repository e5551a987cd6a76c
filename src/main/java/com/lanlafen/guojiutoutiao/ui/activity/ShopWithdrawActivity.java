/*
 * Withdrawal form. It reads a cap from the "max_value" extra, rounds it down to whole hundreds and
 * shows it. The presenter then loads the withdrawal info. The user picks a method type, "1" or
 * "2", whose tips name WeChat and Alipay. A valid amount goes to the presenter's getShopWithDraw.
 * Account binding returns by two paths: a bus message of type "1001" whose text goes to
 * bindingWechat, or a result for request code 100 that goes to bindingAilPay.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.MessageEvent;
import com.lanlafen.guojiutoutiao.present.ShopWithdrawPresent;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;

public class ShopWithdrawActivity extends XActivity<ShopWithdrawPresent> {


    RelativeLayout rel_status_bar;
    Toolbar toolbar;
    EditText edit_num;
    ImageView img_wx_sel;
    ImageView img_al_sel;
    TextView tv_tip3;
    TextView tv_mav_value;
    /**
     * Starts at "1" and is sent with every withdrawal. Tapping the already chosen method does not
     * call the presenter again.
     */
    private String withdraw_type = "1";
    /**
     * Rounded cap. It stays 0 until initData runs, and any positive amount fails the cap check at
     * 0.
     */
    private double max_value = 0;


    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        // round the limit down to a whole hundred
        max_value = (int) (Double.valueOf(getIntent().getStringExtra("max_value"))/100.0);
        // Worked example: the extra "1234.5" becomes 12.345, truncates to 12, and gives 1200.0,
        // shown as "1200.0". A missing or non-numeric extra makes Double.valueOf throw.
        max_value= max_value*100;
        tv_mav_value.setText("最大提现额度"+String.valueOf(max_value));
        getP().getDrawBlockInfo();
        setEvent();
    }


    @Override
    public ShopWithdrawPresent newP() {
        return new ShopWithdrawPresent();
    }

    @Override
    public boolean useEventBus() {
        // Turning the bus on here goes with the subscription made in setEvent.
        return true;
    }

    private void setEvent(){
        BusProvider.getBus().subscribe(this, new RxBus.Callback<MessageEvent>() {
            @Override
            public void onEvent(MessageEvent object) {
                String typr = object.getTypr();
                // Only type "1001" with a non-empty message starts WeChat binding, and all other
                // bus events are ignored.
                if (!TextUtils.isEmpty(typr)&&typr.equals("1001") && !TextUtils.isEmpty(object.getMesg()))
                    getP().bindingWechat(object.getMesg());
            }
        });
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.view_wx_pay:
                if(!withdraw_type.equals("1")){
                    withdraw_type="1";
                    img_al_sel.setVisibility(View.GONE);
                    img_wx_sel.setVisibility(View.VISIBLE);
                    tv_tip3.setText("3.微信显示提现到账查询：微信->我->钱包->零钱明细。");
                    getP().setDrawWechat();
                }
                break;
            case R.id.view_al_pay:
                if(!withdraw_type.equals("2")){
                    withdraw_type="2";
                    img_al_sel.setVisibility(View.VISIBLE);
                    img_wx_sel.setVisibility(View.GONE);
                    tv_tip3.setText("3.支付宝显示提现到账查询：支付宝->我->账单。");
                    getP().setDrawAlipay();
                }
                break;
            case R.id.tv_go_withdraw:
                // Checks run in order: empty, not a number, above the cap, below 100, not a multiple of 100. For
                // example, 250 fails the last check. The trimmed text is sent as typed.
                if(TextUtils.isEmpty(edit_num.getText().toString().trim())){
                    ToastUtils.showToast(ShopWithdrawActivity.this,"请输入提现金额");
                }else if(!edit_num.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")){
                    ToastUtils.showToast(ShopWithdrawActivity.this,"请输入提现金额");
                }else if(Double.valueOf(edit_num.getText().toString().trim())>max_value){
                    ToastUtils.showToast(ShopWithdrawActivity.this,"提现金额不可超过最大金额");
                }else if(Double.valueOf(edit_num.getText().toString().trim())<100){
                    ToastUtils.showToast(ShopWithdrawActivity.this,"提现金额只能是整百数");
                }else  if(Double.valueOf(edit_num.getText().toString().trim())%100!=0){
                    ToastUtils.showToast(ShopWithdrawActivity.this,"提现金额只能是整百数");
                }else {
                    getP().getShopWithDraw(edit_num.getText().toString().trim(),withdraw_type);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the Alipay binding screen. Only result code 200 with data is passed
        // on, and a cancel or missing data shows the not-bound toast.
        if(requestCode==100){
            if(resultCode==200&&data!=null){
                getP().bindingAilPay(data);
            }else {
                ToastUtils.showToast(ShopWithdrawActivity.this,"未绑定支付宝");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_withdraw;
    }
    public void jumpActivity(Intent intent, int requestcode) {
        // A request code of 0 means no result is wanted, so the plain start is used.
        if (requestcode != 0) {
            startActivityForResult(intent, requestcode);
        } else {
            startActivity(intent);
        }
    }
}
