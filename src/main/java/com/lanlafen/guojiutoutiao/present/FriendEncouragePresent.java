/*
 * Fetches the reading reward for the logged-in user and shows it in the view, and shares an
 * invitation to WeChat friends. The public getShareModel builds a ShareModel with the invite text,
 * title, link and image, then passes it to the private overload. On first use that overload
 * creates a single PlatformShareManager and reuses it for later shares.
 */
package com.lanlafen.guojiutoutiao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.ReadReward;
import com.lanlafen.guojiutoutiao.platform.PlatForComplete;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.ui.activity.FriendReadEncourageActivity;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.HashMap;

public class FriendEncouragePresent extends XPresent<FriendReadEncourageActivity> {

    /**
     * Created lazily on the first share and kept for the presenter's lifetime.
     */
    private PlatformShareManager platformShareManager;


    public void getReadReward() {
        RequestParams requestParams = new RequestParams("com.api.v1.circle.getReadReward");
        // The reward lookup is keyed only by the current user's ccr_id.
        requestParams.setData("ccr_id", UserCenter.getCcr_id());

        Api.getGankService().GetReadReward(requestParams.getParamsString())
                .compose(XApi.<BaseModel<ReadReward>>getApiTransformer())
                .compose(XApi.<BaseModel<ReadReward>>getScheduler())
                .compose(getV().<BaseModel<ReadReward>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ReadReward>>() {
                    @Override
                    public void onNext(BaseModel<ReadReward> readRewardBaseModel) {
                        getV().showData(readRewardBaseModel.getData());
                    }

                    // A failure is ignored, so the view keeps whatever it showed before and gets
                    // no error message.
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }


    public void getShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setShareName(Wechat.NAME);
        // The invite text puts in the user name after passing it through StringUtils.setPhoneData.
        shareModel.setText("您的好友" + StringUtils.setPhoneData(UserCenter.getUserName()) + "邀请您一起阅读资讯，赚取美酒币，赶快行动吧！");
        shareModel.setTitle(DataUtils.inviteFriendsTitle);
        shareModel.setUrl("https://headlines.example/?origin=h5");
        shareModel.setImageUrl(DataUtils.imageCircleUrl);

        getShareModel(shareModel);
    }


    private void getShareModel(ShareModel shareModel) {
        if (platformShareManager == null) {
            platformShareManager = new PlatformShareManager();
            // The completion listener is set once, when the manager is created, and its onComplete
            // does nothing.
            platformShareManager.setPlatformActionListener(new PlatForComplete() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                }
            });
        }
        // A null model is skipped, so nothing is shared.
        if (shareModel != null) {
            platformShareManager.share(shareModel);
        }
    }


}
