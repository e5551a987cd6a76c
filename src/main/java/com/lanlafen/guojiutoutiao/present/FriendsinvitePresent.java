/*
 * Fetches share text and an invite link from the API, then builds a ShareModel from them and
 * passes it to a lazily created PlatformShareManager. geDetailnew stores the whole ShareBean in
 * data and hands it to the view, while getUrl keeps only its url field. Both requests are
 * asynchronous, so getShareModel can run before either returns. In that case it falls back to
 * DataUtils defaults for the text and title, and url may still be null.
 */
package com.lanlafen.guojiutoutiao.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.sharesdk.framework.Platform;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.ShareBean;
import com.lanlafen.guojiutoutiao.platform.PlatForComplete;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.ui.activity.FriendsinviteActivity;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.HashMap;

public class FriendsinvitePresent extends XPresent<FriendsinviteActivity> {
    /**
     * Last ShareBean from geDetailnew. getShareModel replaces it with an empty bean if sharing
     * starts before that request succeeds.
     */
    private ShareBean data;
    private PlatformShareManager platformShareManager;
    /**
     * Invite link from getUrl. It stays null until that request succeeds and is never cleared
     * afterwards.
     */
    private String url;


    public void geDetailnew() {
        // The loading indicator is hidden in both onFail and onNext, so it does not stay on screen
        // whichever way the request ends.
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.app.getShare.info");
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService().getShareDesc(params.getParamsString())
                .compose(XApi.<BaseModel<ShareBean>>getApiTransformer())
                .compose(XApi.<BaseModel<ShareBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ShareBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                    }

                    @Override
                    public void onNext(BaseModel<ShareBean> tBaseModel) {
                        getV().hintLoging();
                        data = tBaseModel.getData();
                        getV().showData(data);
                    }
                });
    }


    public void getUrl(){
        RequestParams params = new RequestParams("com.api.v1.invite.geturl");
        params.setData("usr_mobile", UserCenter.getCcr_mobile() );
        Api.getGankService().getShareDesc(params.getParamsString())
                .compose(XApi.<BaseModel<ShareBean>>getApiTransformer())
                .compose(XApi.<BaseModel<ShareBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ShareBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<ShareBean> tBaseModel) {
                        // Only the url field of the returned ShareBean is kept. If getData()
                        // returns null, this line throws.
                        url = tBaseModel.getData().url;

                    }
                });
    }

    public void getShareModel(String shareModel) {

            // An empty bean lets the isEmpty checks below choose the DataUtils defaults instead of
            // dereferencing null.
            if (data == null) {
                data = new ShareBean();
            }


            ShareModel model = new ShareModel();
            model.setShareName(shareModel);
            model.setText(TextUtils.isEmpty(data.share_desc) ? DataUtils.inviteFriends : data.share_desc);
            model.setTitle(TextUtils.isEmpty(data.share_title) ? DataUtils.inviteFriendsTitle : data.share_title);
            // share_url may be empty, and url may still be null if getUrl has not finished or has
            // failed.
            model.setUrl(DataUtils.getFriendsUrl(data.share_url,url));
            model.setImageUrl(DataUtils.imageCircleUrl);

            getShareModel(model);


    }

    public void getShareModel(ShareModel model) {
        // The manager is created once and reused for every later share. Its completion callback
        // does nothing.
        if (platformShareManager == null) {
            platformShareManager = new PlatformShareManager();
            platformShareManager.setPlatformActionListener(new PlatForComplete() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                }
            });
        }
        // A null model shares nothing, but the manager has still been created above.
        if (model != null) {
            platformShareManager.share(model);
        }
    }

}
