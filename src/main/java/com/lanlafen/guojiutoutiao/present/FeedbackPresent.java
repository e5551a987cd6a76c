/*
 * Submits feedback text from FeedbackActivity, showing a loading view during the request and a
 * toast on success.
 */
package com.lanlafen.guojiutoutiao.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.ui.activity.FeedbackActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class FeedbackPresent extends XPresent<FeedbackActivity> {


    /**
     * Null or empty text only shows a toast, and no request is made. Otherwise the text is sent
     * together with the current user's id, under a subscription bound to the activity's lifecycle.
     */
    public void inittext(String editText) {

        if(TextUtils.isEmpty(editText)){
            ToastUtils.showToast(getV(),"提交内容不能为空");
            return;
        }
        getV().showLoging();
        RequestParams request = new RequestParams("com.api.v1.distributor.feedback.create");
        request.setData("dfk_customer_id",UserCenter.getCcr_id());
        request.setData("dfk_content",editText);

        Api.getGankService().submitFeedback(request.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure only hides the loading view; no message is shown.
                        getV().hintLoging();
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> data) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(),"提交完成");
                        // Runs after the success toast has been requested.
                        getV().balckView();

                    }
                });

    }
}
