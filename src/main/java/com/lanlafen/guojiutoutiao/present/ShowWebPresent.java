/*
 * Presenter for a web page screen that shares content through PlatformShareManager and, when the
 * action is 1001, requests an ad cash reward. A "read" reward is requested when the page is set
 * up, and a "share" reward after each completed share. setUrlAction stores the title, URL, action
 * and extras Bundle that the share builders and the reward call read later. A reward request is
 * sent only for a logged-in user whose Bundle holds a non-empty "ad_id", and failed requests show
 * nothing.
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
import com.lanlafen.guojiutoutiao.platform.PlatForComplete;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.HashMap;

public class ShowWebPresent extends XPresent<ShowWebActivity> {


    private String title;

    private String url;

    /**
     * Created on the first share together with its completion listener, then reused.
     */
    private PlatformShareManager platformShareManager;

    private int action;
    private Bundle data;

    public void setUrlAction(String title,String url,int action,Bundle data) {
        this.title = title;
        this.url = url;
        this.action = action;
        this.data = data;
        // The read reward is requested only when extras are present and the action is 1001.
        if(data != null && action == 1001){
            shareGiveCash("read");
        }
    }


    public void getShareModel(ShareModel shareModel){
        if (platformShareManager == null) {
            platformShareManager = new PlatformShareManager();
            platformShareManager.setPlatformActionListener(new PlatForComplete() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // action is read when the share completes, so it reflects the latest
                    // setUrlAction call.
                    if(action == 1001){
                        shareGiveCash("share");
                    }
                }
            });
        }
        // A model that is null or has an empty URL is not shared, although the manager is still
        // created.
        if (shareModel != null && !TextUtils.isEmpty(shareModel.getUrl())) {
            platformShareManager.share(shareModel);
        }
    }


    private void shareGiveCash(final String type){
        if(!UserCenter.isLogIn()){
            return;
        }
        if(data == null){
            return;
        }
        String ad_id = data.getString("ad_id");
        if(TextUtils.isEmpty(ad_id)){
            return;
        }
        RequestParams rp = new RequestParams("com.api.v1.infoAd.giveCash");
        rp.setData("ad_id",ad_id);
        // Both ad_id and read carry the ad id, and cw_balance is always "100".
        rp.setData("read", ad_id);
        rp.setData("usr_id", UserCenter.getCcr_id());
        rp.setData("cw_balance", "100");
        rp.setData("type",type);
        Api.getGankService().shareGiveCash(rp.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    public void onNext(BaseModel<StringBean> bean) {
                        // type picks the toast: "share" gets the share message, and anything else
                        // the reward-claimed message.
                        if(type.equals("share")){
                            ToastUtils.showToast(getV(),"分享成功");
                        }else{
                            ToastUtils.showToast(getV(),"奖励已领取");
                        }

                    }

                    // Failures are ignored, so a denied or failed reward gives the user no
                    // feedback.
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    //组装分享参数
    public ShareModel assembleShareParameters(String title,String shareName,String imageUrl,String text,String url){
        ShareModel shareModel = new ShareModel();
        shareModel.setShareName(shareName);
        shareModel.setTitle(title);
        shareModel.setImageUrl(imageUrl);
        shareModel.setText(text);
        shareModel.setUrl(url);
        return shareModel;
    }

    /**
     * Defaults come from setUrlAction's title and URL and DataUtils.imageUrl. If a Bundle is
     * present, all three are replaced by its values, and Bundle.getString gives null for any
     * missing key. The share text is always empty.
     */
    public ShareModel adAddShareParameters(String shareName){
        String title1 = title;
        String imageUrl1 = DataUtils.imageUrl;
        String url1 = url;
        if(data != null){
            title1 = data.getString("title");
            imageUrl1 = data.getString("imageUrl");
            url1 =  data.getString("url");
        }
        ShareModel shareModel = new ShareModel();
        shareModel.setShareName(shareName);
        shareModel.setTitle(title1);
        shareModel.setImageUrl(imageUrl1);
        shareModel.setText("");
        shareModel.setUrl(url1);
        return shareModel;
    }

}
