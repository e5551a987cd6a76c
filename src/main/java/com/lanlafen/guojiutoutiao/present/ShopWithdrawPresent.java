/*
 * Presenter for a shop withdrawal screen. getDrawBlockInfo loads the user's payout-account info
 * (block type 8) into parseFromJson. getShopWithDraw does nothing until that info exists, then
 * checks that the chosen payout account is bound. Mode "1" is checked against the WeChat openUser,
 * and any other mode against the Alipay name and number. A missing binding opens a dialog that
 * starts WeChat login or the Alipay binding screen. bindingWechat and bindingAilPay write the new
 * binding back into parseFromJson, so a later withdrawal passes the check without reloading. The
 * isDrawuing flag keeps a second withdrawal request from starting while one is pending.
 */
package com.lanlafen.guojiutoutiao.present;

import android.app.AlertDialog;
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
import com.lanlafen.guojiutoutiao.net.entity.userinfor.ShareBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.AreadyBlockBean;
import com.lanlafen.guojiutoutiao.ui.activity.BindingAlipayActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopWithdrawActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;
import com.lanlafen.guojiutoutiao.wxapi.WeChatLogin;
import com.lanlafen.guojiutoutiao.wxapi.bean.GetInformationBean;

public class ShopWithdrawPresent extends XPresent<ShopWithdrawActivity> {

    /**
     * Cached account info from getDrawBlockInfo; it is null until that call succeeds, and the
     * checks below return early while it is null.
     */
    private AreadyBlockBean parseFromJson;
    /**
     * Set just before the request is sent and cleared only on failure; on success the activity
     * finishes instead.
     */
    private boolean isDrawuing = false; //是否提现中


    public void getDrawBlockInfo(){
        RequestParams rp = new RequestParams("com.api.v2.cash.getBlockInfo");
        rp.setData("user_id", UserCenter.getCcr_id());
        rp.setData("type", "8");
        Api.getGankService().getMissionDetails(rp.getParamsString())
                .compose(XApi.<BaseModel<AreadyBlockBean>>getApiTransformer())
                .compose(XApi.<BaseModel<AreadyBlockBean>>getScheduler())
                .compose(getV().<BaseModel<AreadyBlockBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<AreadyBlockBean>>() {
                    @Override
                    public void onNext(BaseModel<AreadyBlockBean> bean) {
                        parseFromJson = bean.getData();
                        // Right after loading, the user is prompted to bind WeChat if no openUser
                        // is present, whatever mode they later pick.
                        setDrawWechat();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(),error.getMessage());
                    }
                });
    }

    public void getShopWithDraw(String amount,String type){
        if(parseFromJson == null){
            return;
        }

        // "1" selects WeChat; every other mode value is checked as Alipay.
        if(type.equals("1")){
            String openUser = parseFromJson.getOpenUser();
            if(TextUtils.isEmpty(openUser)){
                bindAccount("该账户未绑定微信，请先绑定微信",WithdrawTag.WechatType);
                return;
            }
        }else{
            String ali_name = parseFromJson.getAli_name();
            String ali_no = parseFromJson.getAli_no();
            if(TextUtils.isEmpty(ali_name) || TextUtils.isEmpty(ali_no)){
                bindAccount("该账户未绑定支付宝，请先绑定支付宝",WithdrawTag.AlipayType);
                return;
            }
        }

        // Placed after the binding checks, so a missing account still shows its prompt, but
        // repeated taps during a pending request are dropped.
        if(isDrawuing){
            return;
        }
        isDrawuing = true;
        getV().showLoging();
        RequestParams rp = new RequestParams("com.api.user.applyDrawCash");
        rp.setData("userId", UserCenter.getCcr_id());
        // amount and mode are sent as given; no range or format check happens here.
        rp.setData("amount",amount);
        rp.setData("draw_mode",type);
        rp.setData("op_type","8");

        Api.getGankService(Api.API_BASE_URL_SHOP).getShopWithDaw(rp.getParamsString())
                .compose(XApi.<BaseModel<ShareBean>>getApiTransformer())
                .compose(XApi.<BaseModel<ShareBean>>getScheduler())
                .compose(getV().<BaseModel<ShareBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ShareBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        isDrawuing = false;
                        ToastUtils.showToast(getV(),error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<ShareBean> shareBeanBaseModel) {
                        // isDrawuing is left true because the screen finishes right after.
                        getV().hintLoging();
                        ToastUtils.showToast(getV(),"成功提现");
                        getV().finish();
                    }
                });
    }

    /**
     * Only prompts when the WeChat binding is missing; it does nothing if the info has not loaded
     * or openUser is set.
     */
    public void setDrawWechat(){
        if(parseFromJson == null){
            return;
        }
        String openUser = parseFromJson.getOpenUser();
        if(TextUtils.isEmpty(openUser)){
            bindAccount("该账户未绑定微信，请先绑定微信",WithdrawTag.WechatType);
        }
    }

    /**
     * Same check for Alipay: both name and number must be non-empty, or the binding prompt is
     * shown.
     */
    public void setDrawAlipay(){
        if(parseFromJson == null){
            return;
        }
        String ali_name = parseFromJson.getAli_name();
        String ali_no = parseFromJson.getAli_no();
        if(TextUtils.isEmpty(ali_name) || TextUtils.isEmpty(ali_no)){
            bindAccount("该账户未绑定支付宝，请先绑定支付宝",WithdrawTag.AlipayType);
        }
    }


    //绑定微信
    public void bindingWechat(String data){
        // data is JSON from the WeChat login, parsed so its unionid and openid can be sent with
        // the binding request.
        final GetInformationBean bean = new Gson().fromJson(data, GetInformationBean.class);
        RequestParams rp = new RequestParams("com.api.v1.cash.bindWechat");
        rp.setData("op_user_id", UserCenter.getCcr_id());
        rp.setData("op_unionid", bean.getUnionid());
        rp.setData("op_id", bean.getOpenid());
        rp.setData("op_type", "8");

        Api.getGankService().bindingWechat(rp.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    public void onNext(BaseModel<StringBean> userInformationBeanBaseModel) {
                        // Records the new openid in the cached info so getShopWithDraw's WeChat
                        // check passes; this needs parseFromJson to have been loaded already.
                        parseFromJson.setOpenUser(bean.getOpenid());
                        ToastUtils.showToast(getV(),"绑定成功");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(),error.getMessage());
                    }
                });
    }

    //绑定支付宝
    public void bindingAilPay(Intent data){
        // Nothing is sent to the server here; the Alipay name and number from the result Intent
        // are only copied into the cached info, and they are ignored if that info has not loaded.
        if(parseFromJson == null){
            return;
        }
        String ali_noS = data.getStringExtra("ali_no");
        String ali_nameS = data.getStringExtra("ali_name");

        parseFromJson.setAli_name(ali_nameS);
        parseFromJson.setAli_no(ali_noS);

    }

    /**
     * Shows a confirm dialog for a missing binding. Confirming starts WeChat login or opens the
     * Alipay binding screen, depending on tagType; cancelling only shows a toast naming the
     * missing account.
     */
    private void bindAccount(String msg, final String tagType){
        new AlertDialog.Builder(getV())
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(tagType.equals(WithdrawTag.WechatType)){
                            WeChatLogin.WxLogin();
                        }else if(tagType.equals(WithdrawTag.AlipayType)){
                            // Opened through the view with request code 100 so the activity
                            // receives a result.
                            getV().jumpActivity(new Intent(getV(), BindingAlipayActivity.class),100);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(tagType.equals(WithdrawTag.WechatType)){
                    ToastUtils.showToast(getV(),"未绑定微信");
                }else if(tagType.equals(WithdrawTag.AlipayType)){
                    ToastUtils.showToast(getV(),"未绑定支付宝");
                }
            }
        }).show();
    }
}
