/*
 * Presenter for the withdraw screen. getDrawBlockInfo loads the unlocked balance, the rate and the
 * linked payout accounts into parseFromJson, and the selection, payout-mode, Alipay-binding and
 * withdraw methods all return early until it is set. The user picks an amount in the adapter
 * (stored in draw_cash) and a payout mode (stored in drawType). Picking WeChat or Alipay with no
 * bound account opens a dialog that starts binding instead of switching modes. withDraw multiplies
 * draw_cash by br_rate, checks the result against the unlocked balance, and posts it, while
 * isDrawuing blocks repeat submissions.
 */
package com.lanlafen.guojiutoutiao.present;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.AreadyBlockBean;
import com.lanlafen.guojiutoutiao.ui.activity.BindingAlipayActivity;
import com.lanlafen.guojiutoutiao.ui.activity.WithdrawActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.WithdrawAdapter;
import com.lanlafen.guojiutoutiao.utils.Arith;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;
import com.lanlafen.guojiutoutiao.wxapi.WeChatLogin;
import com.lanlafen.guojiutoutiao.wxapi.bean.GetInformationBean;

public class WithdrawPresent extends XPresent<WithdrawActivity> {

    /**
     * Server snapshot from getDrawBlockInfo, later changed locally when a WeChat or Alipay binding
     * completes.
     */
    private AreadyBlockBean parseFromJson;
    private WithdrawAdapter withdrawAdapter;
    /**
     * Sent as pay_mode; it starts as WallType and changes only through the setDraw and binding
     * methods.
     */
    private String drawType = WithdrawTag.WallType;
    /**
     * Amount taken from the selected adapter item; it is 1 until a row is accepted by
     * setOnItemPosion.
     */
    private Integer draw_cash = 1;
    /**
     * Set at the start of withDraw and cleared on every local rejection or request failure;
     * success leaves it set because the screen finishes.
     */
    private boolean isDrawuing = false;

    public WithdrawAdapter getGAdapter(Context mContext){
        withdrawAdapter = new WithdrawAdapter(mContext);
        return withdrawAdapter;
    }

    /**
     * The cost of a row is item × br_rate, computed with Arith.mul. For example, item 10 at rate
     * "100" costs 1000: it is accepted when areadyBlock is "1500" and refused with a toast when it
     * is "800".
     */
    public void setOnItemPosion(int position) {
        if(parseFromJson == null) return;
        if (withdrawAdapter != null) {
            // A missing balance or missing rate is treated the same as an insufficient balance.
            if (TextUtils.isEmpty(parseFromJson.getAreadyBlock())
                    || TextUtils.isEmpty(parseFromJson.getBr_rate())) {
                ToastUtils.showToast(getV(), "余额不足");
                return;
            }
            double rePrice = Arith.mul("" + withdrawAdapter.getItem(position),
                    parseFromJson.getBr_rate());
            if (rePrice <=
                    Double.valueOf(parseFromJson.getAreadyBlock())) {
                // draw_cash and the highlighted row change only when the row is affordable.
                draw_cash = withdrawAdapter.getItem(position);
                withdrawAdapter.setpositon(position);
                withdrawAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(getV(), "余额不足");
            }
        }
    }

    /**
     * 获取余额和兑换比率
     */
    public void getDrawBlockInfo() {
        RequestParams params = new RequestParams("com.api.v2.cash.getBlockInfo");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("type", "8");
        Api.getGankService()
                .getMissionDetails(params.getParamsString())
                .compose(XApi.<BaseModel<AreadyBlockBean>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<AreadyBlockBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<AreadyBlockBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<AreadyBlockBean> model) {
                        // The whole bean is kept, because the payout-mode checks and withDraw read
                        // its account and balance fields later.
                        parseFromJson = model.getData();
                        String areadyBlock = parseFromJson.getAreadyBlock();
                        String br_rate = parseFromJson.getBr_rate();
                        if(!TextUtils.isEmpty(areadyBlock)&&!TextUtils.isEmpty(br_rate)){
                            // Converts the balance into money at two decimals by dividing by the
                            // rate; for example, "1500" ÷ "100" gives 15.0 for the label.
                            double mul = Arith.div(areadyBlock, br_rate, 2);
                            getV().showCoinMny("约等于人民币" + mul + "元");
                        }
                    }
                });
    }

    /**
     * 钱包支付方式
     */
    public void setDrawWall(String typeWall){
        // No account check is done here, unlike the WeChat and Alipay setters.
        drawType = typeWall;
    }

    /**
     * 微信支付方式
     */
    public void setDrawWechat(String typeWechat) {
        if(parseFromJson == null) return;
        String user  = parseFromJson.getOpenUser();
        // With no bound WeChat user, drawType stays unchanged and the bind dialog opens instead.
        if(TextUtils.isEmpty(user)){
            bindAccount("该账户未绑定微信，请先绑定微信", WithdrawTag.WechatType);
        } else {
            drawType = typeWechat;
        }
    }
    /**
     * 支付宝支付方式
     */
    public void setDrawAlipay(String typeAlipay) {
        if(parseFromJson == null) return;
        String name = parseFromJson.getAli_name();
        String no = parseFromJson.getAli_no();
        // Both the Alipay name and the account number must be present before the mode can switch.
        if(TextUtils.isEmpty(name)||TextUtils.isEmpty(no)){
            bindAccount("该账户未绑定支付宝，请先绑定支付宝", WithdrawTag.AlipayType);
        } else {
            drawType = typeAlipay;
        }
    }

    /**
     * 绑定微信
     */
    public void bindingWechat(String string) {
        // Parses the JSON string given by the caller into unionid and openid; the request is sent
        // under the current user id with op_type "8".
        final GetInformationBean bean = new Gson().fromJson(string, GetInformationBean.class);
        RequestParams params = new RequestParams("com.api.v1.cash.bindWechat");
        params.setData("op_user_id", UserCenter.getCcr_id());
        params.setData("op_unionid", bean.getUnionid());
        params.setData("op_id", bean.getOpenid());
        params.setData("op_type", "8");
        Api.getGankService()
                .bindingWechat(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        // On success the mode switches to WeChat and the openid is stored locally,
                        // so later setDrawWechat calls pass without refetching.
                        drawType = WithdrawTag.WechatType;
                        parseFromJson.setOpenUser(bean.getOpenid());
                        ToastUtils.showToast(getV(), "绑定成功");
                    }
                });
    }

    /**
     * 绑定支付宝
     */
    public void bindingAilPay(Intent intent) {
        // Reads the "ali_no" and "ali_name" extras from the given intent and updates only the
        // local snapshot; no request is sent here.
        if(parseFromJson == null) return;
        String ali_no = intent.getStringExtra("ali_no");
        String ali_name = intent.getStringExtra("ali_name");
        parseFromJson.setAli_name(ali_name);
        parseFromJson.setAli_no(ali_no);
        drawType = WithdrawTag.AlipayType;
    }

    public void withDraw() {
        if(parseFromJson == null) return;
        if(isDrawuing) return;
        // Set before validation, so a second tap during a pending submission returns immediately.
        isDrawuing = true;
        if(TextUtils.isEmpty(parseFromJson.getAreadyBlock())
                || TextUtils.isEmpty(parseFromJson.getBr_rate())){
            ToastUtils.showToast(getV(), "提现金额大于解锁金额");
            isDrawuing = false;
            return;
        }
        // Example: draw_cash 10 at rate "100" gives 1000.0, which is sent as the string "1000.0"
        // in draw_cash, not the selected item value.
        double rePrice = Arith.mul(""+draw_cash, parseFromJson.getBr_rate());
        if(rePrice > Double.valueOf(parseFromJson.getAreadyBlock())){
            ToastUtils.showToast(getV(), "提现金额大于解锁金额");
            isDrawuing = false;
            return;
        }
        // The loading dialog shown here is hidden in both callbacks.
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.v1.cash.drawCash");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("draw_cash", ""+rePrice);
        params.setData("pay_mode", drawType);
        params.setData("pay_type", "8");
        Api.getGankService()
                .getWithDraw(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        isDrawuing = false;
                        ToastUtils.showToast(getV(), error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), "成功提现");
                        getV().hintLoging();
                        // On success the view is closed and isDrawuing is not reset.
                        if(getV() != null) getV().finshw();
                    }
                });
    }

    /**
     * Only the adapter reference is dropped; afterwards setOnItemPosion does nothing because it
     * checks the adapter for null.
     */
    public void onDestroy() {
        withdrawAdapter = null;
    }

    /**
     * Confirm starts binding: a WeChat login, or BindingAlipayActivity opened through jumpActivity
     * with request code 100. Cancel tells the view, through initdataPaymod, which account is not
     * bound. Neither button changes drawType.
     */
    private void bindAccount(String msg, final String bindType){
        new AlertDialog.Builder(getV())
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(bindType.equals(WithdrawTag.WechatType)){
                            WeChatLogin.WxLogin();
                        } else if(bindType.equals(WithdrawTag.AlipayType)) {
                            Intent intent1 = new Intent(getV(), BindingAlipayActivity.class);
                            getV().jumpActivity(intent1, 100);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(bindType.equals(WithdrawTag.WechatType)){
                            getV().initdataPaymod("未绑定微信");
                        } else if(bindType.equals(WithdrawTag.AlipayType)) {
                            getV().initdataPaymod("未绑定支付宝");
                        }
                    }
                })
                .show();
    }
}
