/*
 * Backs a media publisher's profile screen: it loads the publisher's profile, follows or unfollows
 * the publisher, and builds and sends share content for that profile. The profile from
 * getUserInfoData is kept in meaiaUserBean and later read by adAddShareParameters.
 * setLikepublisher and the share link read the publisher id stored by setipr_id, so the view sets
 * the id and loads the profile before following or sharing. Follow changes are announced to other
 * listeners through RxBusImpl.
 */
package com.lanlafen.guojiutoutiao.present;

import cn.droidlover.xdroidmvp.event.RxBusImpl;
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
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaTagBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaUserBean;
import com.lanlafen.guojiutoutiao.platform.PlatForComplete;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.ui.activity.MediaPersonalCenterActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.HashMap;
import java.util.Map;

public class MediaPersonalCenterPresent extends XPresent<MediaPersonalCenterActivity> {
    /**
     * Last profile received; it stays null until getUserInfoData succeeds with data.
     */
    private MeaiaUserBean meaiaUserBean;
    /**
     * Created on the first getShareModel call and reused after that.
     */
    private  PlatformShareManager platformShareManager;
    /**
     * Publisher id used by the follow request and the share URL; getUserInfoData takes its own id
     * argument and does not set this field.
     */
    private String ipr_id;
    public void setipr_id(String ipr_id){
        this.ipr_id =ipr_id;
    }
    public void getUserInfoData(String ipr_id) {
        RequestParams params = new RequestParams("com.api.v1.info.publisherInfo");
        params.setData("ipr_id", ipr_id);
        // usr_id is sent only when a user is logged in, so the profile also loads for guests.
        if(UserCenter.isLogIn()){
            params.setData("usr_id", UserCenter.getCcr_id());
        }
        Api.getGankService().getUserInfoData(params.getParamsString())
                .compose(XApi.<BaseModel<MeaiaUserBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaUserBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaUserBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaUserBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }
                    @Override
                    public void onNext(BaseModel<MeaiaUserBean> userBeanBaseModel) {
                        meaiaUserBean = userBeanBaseModel.getData();
                        if(meaiaUserBean!=null){
                            getV().showData(meaiaUserBean);
                        }
                    }
                });
    }
    /***
     * 添加或取消关注媒体
     */
    public void setLikepublisher(final boolean collectiom){
        RequestParams params = new RequestParams("com.api.v1.likepublisher");
        // The publisher id comes from the field set by setipr_id, not from a parameter. The same
        // request is sent for following and unfollowing; collectiom only shapes what happens
        // locally on success.
        params.setData("publisher_id",ipr_id);
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService().getLikepublisher(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        String message = error.getMessage();
                        ToastUtils.showToast(getV(), message);
                    }
                    @Override
                    public void onNext(BaseModel<StringBean> stringBeanBaseModel) {
                        // On success the view always gets modifyAttention(true), then a
                        // MeaiaTagBean holding the new state (the negation of collectiom) is
                        // posted on the bus. For example, collectiom true (currently followed)
                        // posts collectiom false and toasts the unfollow text.
                        getV().modifyAttention(true);
                        MeaiaTagBean meaiaTagBean = new MeaiaTagBean();
                        meaiaTagBean.collectiom = !collectiom;
                        meaiaTagBean.meaiaWhereGo = 1003;
                        meaiaTagBean.operating = 2003;
                        RxBusImpl.get().post(meaiaTagBean);
                        String status = collectiom ? "取消关注" : "关注成功";
                        ToastUtils.showToast(getV(),status);
                    }
                });
    }
    private void shareGiveBlocks(String type){
        Map map = new HashMap();
        map.put("user_id", UserCenter.getCcr_id());
        map.put("type",type);
        RequestParams requestParams = new RequestParams("com.api.v1.block.giveBlock");
        requestParams.setData("user_id",UserCenter.getCcr_id());
        requestParams.setData("type",type);
        Api.getGankService().setShareCall(requestParams.getParamsString())
                .compose(XApi.<BaseModel<InfoLikeBean>>getApiTransformer())
                .compose(XApi.<BaseModel<InfoLikeBean>>getScheduler())
                .compose(getV().<BaseModel<InfoLikeBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<InfoLikeBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }
                    @Override
                    public void onNext(BaseModel<InfoLikeBean> infoLikeBeanBaseModel) {

                    }
                });
    }
    /***
     * 分享功能
     */
    public void getShareModel(ShareModel shareModel){
        // The listener's onComplete is empty, so a finished share has no effect here.
        if (platformShareManager ==null){
            platformShareManager =new PlatformShareManager();
            platformShareManager.setPlatformActionListener(new PlatForComplete() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {

                }
            });
        }
        // A null model still creates the manager but shares nothing.
        if(shareModel!=null){
            platformShareManager.share(shareModel);
        }
    }

    /**
     * Fills a ShareModel for the named platform from meaiaUserBean's fields, so it expects
     * getUserInfoData to have delivered a profile first.
     */
    public ShareModel adAddShareParameters(String platformName) {
        ShareModel m = new ShareModel();
        m.setShareName(platformName);
        m.setTitle(meaiaUserBean.ipr_name);
        m.setImageUrl(meaiaUserBean.ipr_avatar);
        String iprDesc = meaiaUserBean.ipr_desc;
        m.setText(iprDesc);
        // The link adds the sharer's user id and origin=adr as query parameters, and puts the
        // publisher id after the # fragment.
        m.setUrl(Api.personCenterShare +"?share_usr_id="+UserCenter.getCcr_id()+"&origin=adr#/owner?ipr_id="+ipr_id);
        return m;
    }
}
