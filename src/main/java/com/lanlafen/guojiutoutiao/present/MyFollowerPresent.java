/*
 * Backs MyFollowerActivity: loads the current user's followers page by page and follows or
 * unfollows one of them. The three network calls share one pattern. Each builds RequestParams with
 * the current user id, sends it through the followUser or getMyFollowerList service and binds it
 * to the activity lifecycle. It then ends the loading or refresh state and either hands the result
 * to the view or toasts the error. Only getMyFollowerList touches page, and the follow calls carry
 * the row position so the view can update that row.
 */
package com.lanlafen.guojiutoutiao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.circle.FollowBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.MyFABean;
import com.lanlafen.guojiutoutiao.ui.activity.MyFollowerActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class MyFollowerPresent extends XPresent<MyFollowerActivity> {
    /**
     * The 1-based server page for the follower list, reset by a refresh and advanced by a
     * load-more.
     */
    private int page = 1;

    public void getMyFollowerList(final boolean freshing) {
        //判断是否是下拉刷新
        if (freshing) {
            // A refresh restarts at page 1. Otherwise the page advances before the request and is
            // rolled back on failure.
            page = 1;
        } else {
            page++;
        }
        // Same request shape as the followed-users list, up to 200 entries per page, but with the
        // myFans method.
        RequestParams params = new RequestParams("com.api.circle.myFans");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("limit", "200");
        params.setData("page", page + "");
        Api.getGankService().getMyFollowerList(params.getParamsString())
                .compose(XApi.<BaseModel<MyFABean>>getApiTransformer())
                .compose(XApi.<BaseModel<MyFABean>>getScheduler())
                .compose(getV().<BaseModel<MyFABean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MyFABean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (!freshing) {
                            page--;
                        }
                        getV().freshFinish();
                        ToastUtils.showToast(getV(), e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<MyFABean> myFABeanBaseModel) {
                        getV().freshFinish();
                        // The view receives the page's items with no refresh flag, so merging or
                        // replacing rows is left to it.
                        getV().showData(myFABeanBaseModel.getData().item);
                    }
                });

    }

    /**
     * 取消关注
     *
     * @param user_id
     */
    public void CancelFollow(String user_id, final int position) {
        // Shown before the request and hidden in each callback, so the indicator clears on success
        // and failure alike.
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.circle.cancelFollow");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("follow_user_id", user_id);
        Api.getGankService().followUser(params.getParamsString())
                .compose(XApi.<BaseModel<FollowBean>>getApiTransformer())
                .compose(XApi.<BaseModel<FollowBean>>getScheduler())
                .compose(getV().<BaseModel<FollowBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FollowBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<FollowBean> followBeanBaseModel) {
                        getV().hintLoging();
                        // The row's new state comes from the server's followStatus rather than
                        // being assumed from the action.
                        getV().showFollowRes(followBeanBaseModel.getData().followStatus, position);
                    }
                });
    }

    /**
     * 关注
     *
     * @param user_id
     */
    public void Follow(String user_id, final int position) {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.circle.follow");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("follow_user_id", user_id);
        // Follow differs from CancelFollow only in the method name; both use followUser and
        // deliver followStatus with the same position.
        Api.getGankService().followUser(params.getParamsString())
                .compose(XApi.<BaseModel<FollowBean>>getApiTransformer())
                .compose(XApi.<BaseModel<FollowBean>>getScheduler())
                .compose(getV().<BaseModel<FollowBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FollowBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<FollowBean> followBeanBaseModel) {
                        getV().hintLoging();
                        getV().showFollowRes(followBeanBaseModel.getData().followStatus, position);
                    }
                });
    }
}
