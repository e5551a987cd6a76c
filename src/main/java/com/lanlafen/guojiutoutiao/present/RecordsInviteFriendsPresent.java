/*
 * Loads the invite screen's data and shares an invitation link. geDetailnew shows the loading
 * indicator, fetches the share info, passes its registration code to the header, and only then
 * calls getList, so the invite records are fetched after the share info succeeds. The indicator is
 * hidden by whichever request ends that chain. getUrl separately stores a url field.
 * getShareModel(String) combines the share info and that url into a ShareModel, falling back to
 * DataUtils texts when the share info's fields are empty. The adapter from getADdapter must exist
 * before getList runs, because the records are appended to it.
 */
package com.lanlafen.guojiutoutiao.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.sharesdk.framework.Platform;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.FriendsBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.ShareBean;
import com.lanlafen.guojiutoutiao.platform.PlatForComplete;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.ui.activity.RecordsInviteFriendsActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.RecordsInviteFriendsAdapter;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;

public class RecordsInviteFriendsPresent extends XPresent<RecordsInviteFriendsActivity> {
    private RecordsInviteFriendsAdapter recordsInviteFriendsAdapter;

    /**
     * Creates an empty adapter on each call; getList appends to whichever instance this field
     * holds last.
     */
    public RecordsInviteFriendsAdapter getADdapter(){
         ArrayList<FriendsBean.invItemBean> list=new ArrayList<>();
         recordsInviteFriendsAdapter=new RecordsInviteFriendsAdapter(R.layout.item_invite_records,list);
         return recordsInviteFriendsAdapter;
     }

    public void geDetailnew(){
        // The indicator is hidden if either request fails, or when getList succeeds; this request
        // succeeding alone does not hide it.
        getV().showLoging();
        RequestParams requestParams=new RequestParams("com.api.app.getShare.info");
        requestParams.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService().getShareDesc(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ShareBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hintLoging();
                    }

                    @Override
                    public void onNext(BaseModel<ShareBean> model) {
                        // The share info is kept in data, which getShareModel later uses to build
                        // the share message.
                        data=model.getData();
                        getV().showHeaderData(data.getCcr_reg_code());
                        getList();
                    }
                });

    }
    /**
     * Fetches up to 1000 invite records in a single page-1 request instead of paging.
     */
    private void getList(){
        RequestParams requestParams=new RequestParams("com.api.invite.flow");
        requestParams.setData("ccr_username", UserCenter.getccr_userName());
        requestParams.setData("page","1");
        requestParams.setData("limit","1000");
        Api.getGankService().getFrienList(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FriendsBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hintLoging();
                    }

                    @Override
                    public void onNext(BaseModel<FriendsBean> model) {
                        getV().hintLoging();
                        FriendsBean bean=model.getData();
                        // The count goes to the header, and the records are appended with addData
                        // to whatever the adapter already holds.
                        getV().showHeaderCount(bean.getCount());
                        recordsInviteFriendsAdapter.addData(bean.getInvItem());
                    }
                });
    }
    /**
     * Null until geDetailnew succeeds; getShareModel replaces it with an empty ShareBean in that
     * case.
     */
    private ShareBean data;
    public void getUrl(){
        // Reuses the share-info response type and reads only its url. Failures are ignored, so url
        // keeps its previous value.
        RequestParams requestParams=new RequestParams("com.api.v1.invite.geturl");
        requestParams.setData("usr_mobile", UserCenter.getCcr_mobile());
        Api.getGankService().getShareDesc(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ShareBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                    }

                    @Override
                    public void onNext(BaseModel<ShareBean> model) {
                        url=model.getData().url;
                    }
                });
    }
    /**
     * Null until getUrl succeeds; DataUtils.getFriendsUrl receives it together with
     * data.share_url.
     */
    private String url;

    private PlatformShareManager platformShareManager;

    /**
     * An empty description or title falls back to DataUtils constants, and the image is always
     * DataUtils.imageCircleUrl. ShareType becomes the share name that PlatformShareManager
     * receives.
     */
    public void getShareModel(String ShareType){
        if(data==null){
            data=new ShareBean();
        }
        ShareModel shareModel=new ShareModel();
        shareModel.setShareName(ShareType);
        shareModel.setText(TextUtils.isEmpty(data.share_desc)? DataUtils.inviteFriends:data.share_desc);
        shareModel.setTitle(TextUtils.isEmpty(data.share_title)? DataUtils.inviteFriendsTitle:data.share_title);
        shareModel.setUrl(DataUtils.getFriendsUrl( data.share_url,url));
        shareModel.setImageUrl(DataUtils.imageCircleUrl);
        getShareModel(shareModel);
    }
    public void getShareModel(ShareModel shareModel){
        // The manager is created once and reused, and its completion listener does nothing. A null
        // model is ignored.
        if(platformShareManager==null){
            platformShareManager=new PlatformShareManager();
            platformShareManager.setPlatformActionListener(new PlatForComplete() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> map) {

                }
            });
        }
        if(shareModel!=null){
            platformShareManager.share(shareModel);
        }

    }
}
