/*
 * Loads one advert's detail for AdvertisingActivity. It sends the advert id to the
 * com.api.v1.advert.detail endpoint and passes the returned title and content to the view. The
 * loading indicator appears before the request and is hidden on both success and failure.
 */
package com.lanlafen.guojiutoutiao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.Advertising_contentbean;
import com.lanlafen.guojiutoutiao.ui.activity.AdvertisingActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;

public class AdvertisingPresent extends XPresent<AdvertisingActivity>{
    public void getMsgDataList(String advert_id) {
        getV().showLoging();
        RequestParams param = new RequestParams("com.api.v1.advert.detail");
        param.setData("advert_id", advert_id);
        // The subscription is bound to the activity's lifecycle so results are not delivered after
        // the view is gone, and the scheduler transformer sets the threads the callbacks run on.
        Api.getGankService().getMsgDataList(param.getParamsString()).compose(XApi.<BaseModel<Advertising_contentbean>>getApiTransformer())
                .compose(XApi.<BaseModel<Advertising_contentbean>>getScheduler())
                .compose(getV().<BaseModel<Advertising_contentbean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<Advertising_contentbean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        // The error message is shown as it is, with no fallback text.
                        ToastUtils.showToast(getV(), error.getMessage());
                    }
                    @Override
                    public void onNext(BaseModel<Advertising_contentbean> value) {
                        getV().hintLoging();
                        Advertising_contentbean data = value.getData();
                        String msg_title = data.getAdvert_title();
                        String advert_content = data.getAdvert_content();
                        // Only the title and content reach the view, and the other fields of the
                        // bean are dropped.
                        getV().showMsgContent(msg_title,advert_content);
                    }
                });
    }
}
