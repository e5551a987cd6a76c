/*
 * Fetches the current user's share information and shows its registration code as a QR code on
 * MyQRCodeActivity, with a loading indicator around the single request.
 */
package com.lanlafen.guojiutoutiao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.ShareBean;
import com.lanlafen.guojiutoutiao.ui.activity.MyQRCodeActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class MyQRCodePresent extends XPresent<MyQRCodeActivity> {
    public void geDetailnew() {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.app.getShare.info");
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService().getShareDesc(params.getParamsString())
                .compose(XApi.<BaseModel<ShareBean>>getApiTransformer())
                .compose(XApi.<BaseModel<ShareBean>>getScheduler())
                .compose(getV().<BaseModel<ShareBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ShareBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A failure only hides the loading indicator; no message is shown and no
                        // QR code is set.
                        getV().hintLoging();
                    }

                    @Override
                    public void onNext(BaseModel<ShareBean> shareBeanBaseModel) {
                        String qrtext = shareBeanBaseModel.getData().ccr_reg_code;
                        getV().hintLoging();
                        // The ccr_reg_code text goes to the view together with the fixed argument
                        // 123.
                        getV().setQr(123, qrtext);
                    }
                });
    }
}
