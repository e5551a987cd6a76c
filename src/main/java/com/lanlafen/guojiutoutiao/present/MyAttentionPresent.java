/*
 * Loads the list of users the current user follows and cancels a follow, reporting back to
 * MyAttentionctivity. getMyAttentionList pages through the server list 200 at a time using the
 * page field. CancelFollow sends one request, and its reply only tells the view which row to
 * update. Both calls end the loading or refresh state on the view in each callback and toast the
 * error message on failure.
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
import com.lanlafen.guojiutoutiao.ui.activity.MyAttentionctivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class MyAttentionPresent extends XPresent<MyAttentionctivity> {
    private int page = 1;

    /**
     * 取消关注
     *
     * @param user_id
     */
    public void CancelFollow(String user_id, final int position) {
        // The loading indicator is hidden in both the success and the failure callback.
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.circle.cancelFollow");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("follow_user_id", user_id);
        // Cancelling uses the same followUser service call as following, and only the method name
        // given to RequestParams differs. The reply body is not read; the view gets just the
        // position.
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
                        getV().showCancelFollow(position);
                    }
                });
    }

    /**
     * 获取我关注的人
     */
    public void getMyAttentionList(final boolean freshing) {
        //判断是否是下拉刷新
        if (freshing) {
            // A refresh restarts at page 1. Otherwise the page advances before the request and
            // steps back on failure.
            page = 1;
        } else {
            page++;
        }
        RequestParams params = new RequestParams("com.api.circle.myFollow");
        params.setData("user_id", UserCenter.getCcr_id());
        // Limit and page are sent as strings.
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
                        // Only the items are passed on; the view is not told whether this was a
                        // refresh or a further page.
                        getV().showData(myFABeanBaseModel.getData().item);
                    }
                });

    }
}
