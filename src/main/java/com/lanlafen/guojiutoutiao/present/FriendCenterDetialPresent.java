/*
 * Loads one circle user's profile for the friend detail screen and lets the logged-in user follow
 * or unfollow that user. setUserId must run before getUserInfo, because ccp_user_id starts empty
 * and is sent as the profile owner's id. getUserInfo caches the response in circleUserBean, and
 * gotoAttention reads that cache to choose between Follow and CancelFollow. After either call
 * succeeds, an EventMessage of type 3 is posted on the bus and the profile is fetched again, which
 * refreshes the cached follow status before the next tap.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleUserBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.FollowBean;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.ui.activity.CircleFriendDetialActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class FriendCenterDetialPresent extends XPresent<CircleFriendDetialActivity> {


    /**
     * Stays null until the first successful getUserInfo; gotoAttention does nothing while it is
     * null.
     */
    private CircleUserBean circleUserBean;
    /**
     * Id of the profile being viewed. It is sent as user_id when reading the profile and as
     * follow_user_id when following.
     */
    private String ccp_user_id = "";


    public void setUserId(String id) {
        ccp_user_id = id;
    }





    public void getUserInfo() {
        getV().showLoging();
        // The viewer's id goes out as follow_id, so the server can report the viewer's follow
        // status for this profile.
        RequestParams requestParams = new RequestParams("com.api.circle.userInfo");
        requestParams.setData("user_id", ccp_user_id);
        requestParams.setData("follow_id", UserCenter.getCcr_id());

        // bindToLifecycle ties the request to the view, and loading is shown before the call and
        // hidden on both the success and failure paths.
        Api.getGankService().getCircleUserInfo(requestParams.getParamsString())
                .compose(XApi.<BaseModel<CircleUserBean>>getApiTransformer())
                .compose(XApi.<BaseModel<CircleUserBean>>getScheduler())
                .compose(getV().<BaseModel<CircleUserBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<CircleUserBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast((Context) getV(), error.getmsg());

                    }

                    @Override
                    public void onNext(BaseModel<CircleUserBean> friendCenterDetialBeanBaseModel) {
                        getV().hintLoging();
                        circleUserBean = friendCenterDetialBeanBaseModel.getData();
                        // The second argument is false only when the viewed id equals the
                        // logged-in user's id, as when a user opens their own profile; for any
                        // other id it is true.
                        if (ccp_user_id.equals(UserCenter.getCcr_id())) {
                            getV().showHeaderData(circleUserBean, false);
                        } else {
                            getV().showHeaderData(circleUserBean, true);
                        }
                    }
                });
    }





    public void gotoAttention() {

        if (circleUserBean == null) {
            return;
        }

        // Following or unfollowing goes ahead only when UserCenter.jumpLogIn returns true for this
        // view.
        if (UserCenter.jumpLogIn(getV())) {
            // A null or empty status counts as not followed, and returning early also keeps the
            // equals calls below from running on null.
            if (TextUtils.isEmpty(circleUserBean.followstatus)) {
                Follow();
                return;
            }
            // Status "1" or "2" leads to an unfollow, and any other value, such as "0", leads to a
            // follow.
            if (circleUserBean.followstatus.equals("1") || circleUserBean.followstatus.equals("2")) {
                CancelFollow();
            } else {
                Follow();
            }
        }
    }

    private void CancelFollow() {
        RequestParams requestParams = new RequestParams("com.api.circle.cancelFollow");
        requestParams.setData("user_id", UserCenter.getCcr_id());
        requestParams.setData("follow_user_id", ccp_user_id);

        Api.getGankService().followUser(requestParams.getParamsString())
                .compose(XApi.<BaseModel<FollowBean>>getApiTransformer())
                .compose(XApi.<BaseModel<FollowBean>>getScheduler())
                .compose(getV().<BaseModel<FollowBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FollowBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Unlike getUserInfo, no loading indicator is shown for this request, so
                        // the failure path only shows a toast.
                        ToastUtils.showToast((Context) getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<FollowBean> followBeanBaseModel) {
                        FollowBean followBean = followBeanBaseModel.getData();
                        EventMessage eventMessage = new EventMessage(3);
                        eventMessage.setMesg(ccp_user_id);
                        // The cancel path forwards the follow status returned by the server, while
                        // Follow always posts "1".
                        eventMessage.setMesg1(followBean.followStatus);
                        BusProvider.getBus().post(eventMessage);
                        // The refetch replaces circleUserBean, so the next gotoAttention decides
                        // from the updated followstatus.
                        getUserInfo();
                    }
                });
    }

    private void Follow() {
        RequestParams requestParams = new RequestParams("com.api.circle.follow");
        requestParams.setData("user_id", UserCenter.getCcr_id());
        requestParams.setData("follow_user_id", ccp_user_id);

        Api.getGankService().followUser(requestParams.getParamsString())
                .compose(XApi.<BaseModel<FollowBean>>getApiTransformer())
                .compose(XApi.<BaseModel<FollowBean>>getScheduler())
                .compose(getV().<BaseModel<FollowBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FollowBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast((Context) getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<FollowBean> followBeanBaseModel) {
                        EventMessage eventMessage = new EventMessage(3);
                        eventMessage.setMesg(ccp_user_id);
                        // The follow path posts a fixed "1" and does not read the FollowBean from
                        // the response.
                        eventMessage.setMesg1("1");
                        BusProvider.getBus().post(eventMessage);
                        getUserInfo();
                    }
                });
    }

}
