/*
 * Loads the signed-in user's circle profile and hands it to CirclePersonDetialActivity to fill its
 * header.
 */
package com.lanlafen.guojiutoutiao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleUserBean;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePersonDetialActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class CirclePersonDetialPresent extends XPresent<CirclePersonDetialActivity> {
    /**
     * Shows the loading view, then requests the profile with both user_id and follow_id set to the
     * current user's id. The subscription is bound to the activity's lifecycle. Both outcomes hide
     * the loading view first; a failure toasts the server's message.
     */
    public void getUserInfo() {
        getV().showLoging();
        RequestParams request = new RequestParams("com.api.circle.userInfo");
        request.setData("user_id", UserCenter.getCcr_id());
        request.setData("follow_id",UserCenter.getCcr_id());
        Api.getGankService().getCircleUserInfo(request.getParamsString())
                .compose(XApi.<BaseModel<CircleUserBean>>getApiTransformer())
                .compose(XApi.<BaseModel<CircleUserBean>>getScheduler())
                .compose(getV().<BaseModel<CircleUserBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<CircleUserBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<CircleUserBean> data) {
                        getV().hintLoging();
                        // Passes the unwrapped profile bean to the header.
                        getV().showHeaderData(data.getData());
                    }
                });
    }
}
