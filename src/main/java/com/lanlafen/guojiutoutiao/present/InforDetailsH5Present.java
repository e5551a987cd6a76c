/*
 * Presenter for the in-app detail page that remembers how the page was opened, builds share
 * payloads, runs a share, and asks the server for a reward. setUrlAction stores the title, URL,
 * action code and extras Bundle in fields, and it must run before getShareModel or
 * adAddShareParameters, because both read those fields. When a share completes, the share listener
 * reads the current action: 1001 sends a "share" request to the ad cash endpoint, and 1002 sends a
 * request to the block endpoint. Action 1001 with a Bundle also sends a "read" cash request as
 * soon as setUrlAction is called.
 */
package com.lanlafen.guojiutoutiao.present;

import android.os.Bundle;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.sharesdk.framework.Platform;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.InfoLikeBean;
import com.lanlafen.guojiutoutiao.platform.PlatForComplete;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsH5Activity;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.HashMap;

public class InforDetailsH5Present extends XPresent<InforDetailsH5Activity> {

    /**
     * Created on the first getShareModel call and reused afterwards, so its completion listener is
     * registered only once.
     */
    private PlatformShareManager platformShareManager;
    /**
     * Action code. 1001 routes rewards to the ad cash endpoint, 1002 routes them to the block
     * endpoint, and any other value gives no reward.
     */
    private int action;
    /**
     * Extras Bundle. When non-null it supplies ad_id for cash rewards and the title, image and URL
     * used by adAddShareParameters.
     */
    private Bundle data;
    private String url;
    private String title;

    /**
     * Each call overwrites all four fields. With action 1001 and a non-null Bundle, every call
     * sends another "read" reward request.
     */
    public void setUrlAction(String title,String url,int action,Bundle data) {
        this.title = title;
        this.url = url;
        this.action = action;
        this.data = data;
        if(data != null
                && action == 1001){
            shareGiveCash("read");
        }
    }

    public void getShareModel(ShareModel shareModel) {

        if (platformShareManager == null) {
            platformShareManager = new PlatformShareManager();
            // The listener reads the action field when the share completes, not when the listener
            // is created, so a later setUrlAction changes which reward is requested.
            platformShareManager.setPlatformActionListener(new PlatForComplete() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if(action == 1001){//分享
                        shareGiveCash("share");
                    }else if(action == 1002){
                        // The type sent to the block endpoint is the shared
                        // DataUtils.shreInforData value, not a fixed string.
                        shareGiveBlocks(DataUtils.shreInforData);
                    }
                }
            });
        }
        // A null model or an empty URL skips the share. The manager is still created above, so the
        // listener is ready for the next call.
        if (shareModel == null || TextUtils.isEmpty(shareModel.getUrl()))
            return;
        platformShareManager.share(shareModel);
    }

    /**
     *type :领取方式  read：阅读 share：分享
     */
    private void shareGiveCash(String type) {
        // Three guards must all pass: logged in, Bundle present and a non-empty ad_id. Otherwise
        // the method returns without any request or message.
        if(!UserCenter.isLogIn())
            return;
        if(data == null)
            return;
        String adId = data.getString("ad_id");
        if(TextUtils.isEmpty(adId))
            return;
        RequestParams params = new RequestParams("com.api.v1.infoAd.giveCash");
        params.setData("ad_id",adId);
        params.setData("usr_id",UserCenter.getCcr_id());
        // cw_balance is always sent as the fixed string "100", whatever the type.
        params.setData("cw_balance","100");
        params.setData("type",type);
        Api.getGankService()
                .shareGiveCash(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    // Failures are dropped with no toast, so the user gets no feedback.
                    @Override
                    protected void onFail(NetError error) {}

                    @Override
                    public void onNext(BaseModel<StringBean> response) {
                        // The toast text follows the type argument: "share" gets the share-success
                        // text, and anything else (in practice "read") gets the reward-claimed
                        // text.
                        if(type.equals("share"))
                            ToastUtils.showToast(getV(),"分享成功");
                        else
                            ToastUtils.showToast(getV(),"奖励已领取");
                    }
                });
    }

    /**
     * 分享后领取 block
     */
    private void shareGiveBlocks(String type){
        // Unlike the cash reward, this needs only a login and no Bundle or ad id.
        if(!UserCenter.isLogIn())
            return;
        RequestParams params = new RequestParams("com.api.v1.block.giveBlock");
        params.setData("user_id",UserCenter.getCcr_id());
        params.setData("type",type);
        Api.getGankService()
                .setShareCall(params.getParamsString())
                .compose(XApi.<BaseModel<InfoLikeBean>>getApiTransformer())
                .compose(XApi.<BaseModel<InfoLikeBean>>getScheduler())
                .compose(getV().<BaseModel<InfoLikeBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<InfoLikeBean>>() {
                    @Override
                    protected void onFail(NetError error) {}

                    @Override
                    public void onNext(BaseModel<InfoLikeBean> response) {
                        InfoLikeBean data = response.getData();
                        // A non-zero block count opens the dialog with that count (for example
                        // block 5 shows 5). Zero falls back to the plain success toast.
                        if(data.block != 0){
                            getV().showIsKikeDialog("资讯分享",data.block);
                        }else{
                            ToastUtils.showToast(getV(),"分享成功");
                        }
                    }
                });
    }

    /**
     *为分享设置参数
     */
    public ShareModel assembleShareParameters(String title, String shareName, String imageUrl, String text, String url) {
        // Copies the five arguments into the model without checks. An empty url here makes
        // getShareModel skip the share.
        ShareModel shareModel = new ShareModel();
        shareModel.setShareName(shareName);
        shareModel.setTitle(title);
        shareModel.setImageUrl(imageUrl);
        shareModel.setText(text);
        shareModel.setUrl(url);
        return shareModel;
    }

    /**组装分享参数
     * @param shareName
     * @return shareModel
     */
    public ShareModel adAddShareParameters(String shareName) {
        // The Bundle wins over the fields. With a Bundle, missing keys give null values; without
        // one, the title and URL from setUrlAction are used, along with the global
        // DataUtils.imageUrl.
        String curShredTitle = "";
        String shredImageUrl = "";
        String shredUrl = "";
        if(data != null){
            curShredTitle = data.getString("title");
            shredImageUrl = data.getString("imageUrl");
            shredUrl = data.getString("url");
        }else{
            curShredTitle = this.title;
            shredImageUrl = DataUtils.imageUrl;
            shredUrl = this.url;
        }

        ShareModel shareModel = new ShareModel();
        shareModel.setShareName(shareName);
        shareModel.setTitle(curShredTitle);
        shareModel.setImageUrl(shredImageUrl);
        // The share text is always empty on this path.
        shareModel.setText("");
        shareModel.setUrl(shredUrl);
        return shareModel;
    }
}
