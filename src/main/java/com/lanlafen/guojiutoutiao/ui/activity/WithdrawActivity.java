/*
 * Drives the withdrawal screen. It shows the coin amount handed over in the "coinnumber" extra, a
 * grid of options and a radio group of payout methods (Alipay, WeChat, wallet), and passes every
 * choice to WithdrawPresent. initData runs initview first, which looks up the views and wires the
 * listeners, then initdata, which subscribes to bus events and asks the presenter for withdrawal
 * info. The presenter calls back jumpActivity, finshw, initdataPaymod and showCoinMny. Failed
 * bindings and the presenter's initdataPaymod callback put the selection back on the wallet
 * option.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.MessageEvent;
import com.lanlafen.guojiutoutiao.present.WithdrawPresent;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;
import com.lanlafen.guojiutoutiao.widget.NoScrollGridView;

/**
 * 提现界面
 */
public class WithdrawActivity extends XActivity<WithdrawPresent> implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_title)
    TextView text_title;
    private TextView edit_withnumber,tv_draw_showdata,tv_win;
    private RadioButton rb_wall;
    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        text_title.setText("美酒币提现");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        // The order matters: initdata writes to edit_withnumber, which stays null until initview
        // assigns it.
        initview();
        initdata();
    }

    private void initdata() {
        setEvent();
        // This is null if the extra is missing, and is passed to amountConversion as it is.
        String coinStr=getIntent().getStringExtra("coinnumber");
        edit_withnumber.setText(WithdrawTag.amountConversion(coinStr));
        getP().getDrawBlockInfo();
    }

    private void initview() {
        edit_withnumber=(TextView)findViewById(R.id.edit_withnumber);
        tv_draw_showdata=(TextView)findViewById(R.id.tv_draw_showdata);
        TextView tv_withdrawr=(TextView)findViewById(R.id.tv_withdrawr);
        tv_win=(TextView)findViewById(R.id.tv_win);
        tv_withdrawr.setOnClickListener(this);
        RadioGroup rad_group=(RadioGroup)findViewById(R.id.rad_group);
        rb_wall=(RadioButton)findViewById(R.id.rb_wall);
        // Checked before the change listener is attached below, so this first selection neither
        // calls setDrawWall nor fills tv_draw_showdata.
        rb_wall.setChecked(true);
        NoScrollGridView draw_gridview=(NoScrollGridView)findViewById(R.id.draw_gridview);
        draw_gridview.setAdapter(getP().getGAdapter(this));
        draw_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the clicked position is passed on; the presenter keeps track of the
                // selection.
                getP().setOnItemPosion(position);
            }
        });
        rad_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each method tells the presenter its type and shows that type's description text
                // from WithdrawTag.getDrawCoindat.
                switch (checkedId){
                    case R.id.rb_ailpay:
                        getP().setDrawAlipay(WithdrawTag.AlipayType);
                        tv_draw_showdata.setText(WithdrawTag.getDrawCoindat(WithdrawTag.AlipayType));
                        break;
                    case R.id.rb_wechat:
                        getP().setDrawWechat(WithdrawTag.WechatType);
                        tv_draw_showdata.setText(WithdrawTag.getDrawCoindat(WithdrawTag.WechatType));
                        break;
                    case R.id.rb_wall:
                        getP().setDrawWall(WithdrawTag.WallType);
                        tv_draw_showdata.setText(WithdrawTag.getDrawCoindat(WithdrawTag.WallType));
                        break;
                }
            }
        });
    }

    @Override
    public WithdrawPresent newP() {
        return new WithdrawPresent();
    }
    private void setEvent(){
        BusProvider.getBus().subscribe(this, new RxBus.Callback<MessageEvent>() {
            @Override
            public void onEvent(MessageEvent messageEvent) {
                // Type "1001" with a non-empty message starts WeChat binding with that message,
                // and "1001" with an empty message does nothing. Any other type, null included,
                // rechecks the wallet option, which runs the radio listener and so setDrawWall.
                String str=messageEvent.getTypr();
                if(!TextUtils.isEmpty(str)&&str.equals("1001")){
                    if(!TextUtils.isEmpty(messageEvent.getMesg())){
                        getP().bindingWechat(messageEvent.getMesg());
                    }
                }else{
                    rb_wall.setChecked(true);
                }
            }
        });
    }

    /**销毁页面*/
    public void finshw(){
        finish();
    }

    /**跳转页面，requestCode不为0时等待返回结果*/
    public void jumpActivity(Intent intent,int requestCode){
        // A code of 0 just starts the page; any other value, e.g. 100 for Alipay binding, brings
        // the result back through onActivityResult.
        if(requestCode==0){
            startActivity(intent);
        }else{
            startActivityForResult(intent,requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 绑定支付宝页面的返回结果
        if(requestCode==100){
            // Only result code 200 with non-null data counts as a successful Alipay binding;
            // anything else goes back to the wallet option and shows a toast.
            if(resultCode==200&&data!=null){
                getP().bindingAilPay(data);
            }else{
                rb_wall.setChecked(true);
                ToastUtils.showToast(this,"未绑定支付宝");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_withdrawr:
                // No arguments are passed; the presenter works only from what it was given earlier
                // through setOnItemPosion and the setDraw methods.
                getP().withDraw();
                break;
        }
    }

    public void initdataPaymod(String topMoney){
        // Goes back to the wallet option and shows the presenter's message as a toast.
        rb_wall.setChecked(true);
        ToastUtils.showToast(this,topMoney);
    }


    /**
     * 显示提现金额
     */
    public void showCoinMny(String text){
        // The text is shown exactly as the presenter sends it.
        tv_win.setText(text);

    }

}
