/*
 * Drives the article detail screen and reports every result back to the InforDetailsActivity view.
 * Call setTypeOrId first to supply the article id and type, then getDetailAdapter to create the
 * list adapter, because the loaders write into that adapter. getInfoData puts the detail row at
 * the top and keeps the article bean. It then calls getInfoRecommend, which appends recommendation
 * rows and starts getInforCommList(true), which appends paged comment rows. Tap handlers, likes,
 * comments, favorites, reports and sharing all share the article id, the loaded bean and the
 * comment counters, and every request is bound to the view's lifecycle.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.CommentBackBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.InfoLikeBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaAdItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaCommBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaCommItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaDataBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaInfoListBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.net.entity.shop.GoodsBean;
import com.lanlafen.guojiutoutiao.platform.PlatForComplete;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.ui.activity.AdvertisingActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsH5Activity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MeadiaCommActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MediaPersonalCenterActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.InforDetailsAdapter;
import com.lanlafen.guojiutoutiao.ui.big.ImagePagerActivity;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.JumpAppUtils;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.RichType;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The adapter built by getDetailAdapter registers this presenter as both its row click listener
 * and its child view click listener, so every list tap is routed through onItemClick or
 * onItemChildClick.
 */
public class InforDetailsPresent extends XPresent<InforDetailsActivity> implements
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Null until getDetailAdapter runs. The detail, recommendation, comment and like callbacks
     * call it without a null check, except the comment-like callback, so the adapter must exist
     * before any of those requests finish.
     */
    private InforDetailsAdapter inforDetailsAdapter;
    /**
     * fp_id and fp_ait_type come from setTypeOrId and identify the article for the detail,
     * comment, report, favorite and share requests. ipr_id is null until the detail loads, and it
     * is sent as publisher_id by setLikepublisher.
     */
    private String fp_id, fp_ait_type,ipr_id;
    /**
     * Seeded from the loaded detail. After that it is flipped locally on each successful favInfo
     * response instead of being read back from the server.
     */
    private boolean isCollection;
    /**
     * The first item of the detail response. While it is null, getShareModel does nothing and
     * getIprUser returns null.
     */
    private MeaiaDataBean.MeaiaDataItemBean meaiaDataItemBean;
    /**
     * page is the comment page last requested. It is reset to 1 on a fresh load and moved back by
     * one when a load-more request fails.
     */
    private int page=1,commSize=0;
    /**
     * Created lazily in getShareModel so that its completion listener is attached only once.
     */
    private PlatformShareManager platformShareManager;

    /**
     * Must run before getInfoData, getInforCommList, commentInformation, setReport, oVattention or
     * getGetCoins, since each of them sends fp_id.
     */
    public void setTypeOrId(String fp_id, String fp_ait_type) {
        this.fp_id = fp_id;
        this.fp_ait_type = fp_ait_type;
    }

    /**
     * Each call builds a new empty adapter and replaces the field, so later network callbacks
     * always write into the most recently returned adapter.
     */
    public InforDetailsAdapter getDetailAdapter() {
        ArrayList<MediaItem> data = new ArrayList<>();
        inforDetailsAdapter = new InforDetailsAdapter(data);
        inforDetailsAdapter.setOnItemClickListener(this);
        inforDetailsAdapter.setOnItemChildClickListener(this);
        return inforDetailsAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The type is compared as a string. "0", "2" and "3" go to jumpDetailsPage. Any other
        // value, including comment rows, opens the comment screen, but only if the row carries a
        // comment bean. The position and fp_id are passed along with it.
        MediaItem mediaItem = (MediaItem) adapter.getItem(position);
        if (mediaItem.fp_ait_type.equals("0")) {
            jumpDetailsPage(mediaItem);
        } else if (mediaItem.fp_ait_type.equals("3")) {
            jumpDetailsPage(mediaItem);
        } else if (mediaItem.fp_ait_type.equals("2")) {
            jumpDetailsPage(mediaItem);
        } else {
            if (mediaItem.meaiaCommItemBean != null) {
                Intent intent = new Intent(getV(), MeadiaCommActivity.class);
                intent.putExtra("data", mediaItem.meaiaCommItemBean);
                intent.putExtra("position", position);
                intent.putExtra("fp_id", fp_id);
                getV().startActivity(intent);
                // Applied right after startActivity so the comment screen slides in from the
                // bottom.
                getV().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
            }
        }
    }

    /**
     * Branches on the int from getFp_ait_type, whereas onItemClick tested the string field. Type 1
     * falls through to an empty case and opens nothing.
     */
    private void jumpDetailsPage(MediaItem mediaItem) {
        int ai_type = mediaItem.getFp_ait_type();
        String id = mediaItem.fp_id;
        switch (ai_type) {

            case 0:
                String fp_source_type=mediaItem.fp_source_type;
                // Articles whose fp_source_type is "2" open in the H5 screen, using the link from
                // setNumberLink, action 1002 and the whole item as detial_data. An empty or
                // different source type opens a new native detail screen keyed by id and by the
                // type as a String.
                if (!TextUtils.isEmpty(fp_source_type)&&fp_source_type.equals("2")){
                    Intent intent = new Intent(getV(), InforDetailsH5Activity.class);
                    intent.putExtra("url",mediaItem.setNumberLink());
                    intent.putExtra("title", mediaItem.fp_title);
                    intent.putExtra("imageUrl", mediaItem.getBgUserListbg());
                    intent.putExtra("action", 1002);
                    intent.putExtra("detial_data", mediaItem);
                    getV().startActivity(intent);
                    break;
                }else {
                    Intent intent = new Intent(getV(), InforDetailsActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", String.valueOf(ai_type));
                    intent.putExtra("detial_data", mediaItem);
                    getV().startActivity(intent);
                    break;
                }

            case 1:
                break;
            case 2:
                Intent intent2 = new Intent(getV(), InforDetailsActivity.class);
                intent2.putExtra("id", id);
                intent2.putExtra("type", String.valueOf(mediaItem.fp_ait_type));
                intent2.putExtra("detial_data", mediaItem);
                getV().startActivity(intent2);
                break;

            case 3:
                // Type 3 rows open their origin URL in the web screen, unless they carry a home
                // advert, in which case the advert routing in onAdJump decides the target.
                if (mediaItem.homeAdvertItem == null) {
                    Intent intent3 = new Intent(getV(), ShowWebActivity.class);
                   intent3.putExtra("url", mediaItem.fp_origin_url);
                   intent3.putExtra("title", mediaItem.fp_title);
                   intent3.putExtra("detial_data", mediaItem);
                   getV().startActivity(intent3);
                } else {
                    onAdJump(mediaItem.homeAdvertItem);
                }
                break;
        }
    }

    /**
     * Routes an advert by adr_way. "url" builds a web intent. "content" shows the advert
     * description in AdvertisingActivity. "detail" and "shop" open a fixed page in the external
     * browser and return early. Any other value leaves intent null, so nothing starts.
     */
    private void onAdJump(MeaiaAdItemBean advertDataBean) {
        if (advertDataBean != null) {
            Intent intent = null;
            Map<String, Object> map = new HashMap<>();
            String adr_way = advertDataBean.adr_way;
            if (adr_way.equals("url")) {
                intent = new Intent(getV(), ShowWebActivity.class);
                map.put("ad_id", advertDataBean.adr_id);
                // The advert URL gets a trailing '?' before StringUtils.setWebWeiwUrl combines it
                // with the ad_id map to form the final address. The same string goes both into the
                // "url" extra and into the bundle.
                String url = StringUtils.setWebWeiwUrl(advertDataBean.adr_url + '?', map);
                intent.putExtra("url", url);
                intent.putExtra("title", "");
                intent.putExtra("action", 1001);
                intent.putExtra("detial_data", advertDataBean);
                // The bundle repeats the title, image, final URL and ad id under the "data" extra,
                // alongside the flat "url", empty "title" and action 1001 extras.
                Bundle bundle = new Bundle();
                bundle.putString("title", advertDataBean.adr_title);
                bundle.putString("imageUrl", advertDataBean.getBgImageUrl());
                bundle.putString("url", url);
                bundle.putString("ad_id", advertDataBean.adr_id);
                intent.putExtra("data", bundle);
            } else if (adr_way.equals("content")) {
                intent = new Intent(getV(), AdvertisingActivity.class);
                    intent.putExtra("data", advertDataBean.getAdr_desc());
                    intent.putExtra("type", "content");
                    intent.putExtra("time", advertDataBean.adr_create_time);

            } else if (adr_way.equals("detail")) {
                GoodsBean bean = new GoodsBean();
                bean.setSim_desc_content("");
                bean.setDsp_id("");
                bean.setSim_name("");
                bean.setSim_photo("");
                bean.setSim_id(advertDataBean.adr_product_id);
                // Opens the external browser and returns, so the shared startActivity at the end
                // of the method is skipped for this branch.
                JumpAppUtils.jumapBrowser("http://www.shop.example/consume.html");

                return;
            } else if (adr_way.equals("shop")) {
               JumpAppUtils.jumapBrowser("http://www.shop.example/consume.html");
                return;
            }
            // intent stays null when adr_way matches none of the four cases, and this check keeps
            // that case silent.
            if (intent != null) {
                getV().startActivity(intent);
            }
        }
    }

    /**
     * Dispatches on the id of the tapped child view. The row's int type is read up front because
     * the media-image branch forwards it.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MediaItem mediaItem = (MediaItem) adapter.getItem(position);
        int ai_type = mediaItem.getFp_ait_type();
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_like:
                // Liking requires a signed-in user. jumpLoging opens the login screen and returns
                // false otherwise, so an anonymous tap only navigates.
                if (jumpLoging()) {
                    if (mediaItem.meaiaDataBean!=null){
                        MeaiaDataBean.MeaiaDataItemBean meaiaDataBean = mediaItem.meaiaDataBean;
                        // The current like state is passed through so that setInforLike can stop
                        // before sending anything for an article that is already liked.
                        setInforLike(meaiaDataBean.fp_id, position, meaiaDataBean.getIsLike(), view);
                    }
                }
                break;
            case R.id.iv_nulti_one:
                // The three thumbnails map to start indexes 0, 1 and 2, which reach the image
                // pager when the row is a type 1 gallery.
                jumpImagLists(mediaItem, 0);
                break;
            case R.id.iv_nulti_two:
                jumpImagLists(mediaItem, 1);
                break;
            case R.id.iv_nulti_three:
                jumpImagLists(mediaItem, 2);
                break;
            case R.id.img_fienhone:
                intent = new Intent(getV(), MediaPersonalCenterActivity.class);
                intent.putExtra("id",  mediaItem.ipr_id);
                intent.putExtra("name", mediaItem.ipr_name);
                getV().startActivity(intent);
                break;
            case R.id.lin_like:
                if (jumpLoging()){
                    MeaiaCommItemBean meaiaCommItemBean = mediaItem.meaiaCommItemBean;
                // Also gated on login. This branch reads the comment bean without a null check, so
                // it relies on lin_like only appearing in comment rows.
                setcommInforLike(meaiaCommItemBean.getIsLike(), meaiaCommItemBean.im_id, position, view);
                }
                break;

            case R.id.iv_media:

                // Opens a new detail screen for the tapped row's id and type. Unlike
                // jumpDetailsPage, it passes no detial_data extra.
                String id = mediaItem.fp_id;
                intent = new Intent(getV(), InforDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", String.valueOf(ai_type));
                getV().startActivity(intent);
                break;
            case R.id.lin_share_wechate:
                    // Both share buttons share the loaded article rather than the tapped row.
                    // getShareModel does nothing until the detail request has filled
                    // meaiaDataItemBean.
                    getShareModel(Wechat.NAME);
                break;
            case R.id.lin_sharecircle_friends:
                getShareModel(WechatMoments.NAME);
                break;

        }
    }

    /**
     * Thumbnail taps branch on the row type. Type 0 opens the detail screen, with the type put as
     * an int extra. Type 1 fetches the gallery and opens the pager. Type 2 does nothing. Type 3
     * opens the web page, with the title under "data".
     */
    private void jumpImagLists(MediaItem mediaItem, int mImage) {
        int ai_type = mediaItem.getFp_ait_type();
        Intent intent;
        switch (ai_type) {
            case 0:
                intent = new Intent(getV(), InforDetailsActivity.class);
                intent.putExtra("id", mediaItem.fp_id);
                intent.putExtra("type", ai_type);
                getV().startActivity(intent);
                break;
            case 1:
                getInfoData( mImage,mediaItem);
                break;

            case 2:
                break;
            case 3:
                intent = new Intent(getV(), ShowWebActivity.class);
                intent.putExtra("url", mediaItem.fp_origin_url);
                intent.putExtra("data", mediaItem.fp_title);
                getV().startActivity(intent);
                break;

        }
    }


    /**
     * Loads this screen's article using the fields from setTypeOrId. The signed-in id is sent as
     * both user_id and ccr_id, together with is_clean "0".
     */
    public void getInfoData() {
        RequestParams params = new RequestParams("com.api.v1.infodetail");
        params.setData("fp_id", fp_id);
        params.setData("fp_ait_type", fp_ait_type);
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("ccr_id", UserCenter.getCcr_id());
        params.setData("is_clean","0");

        Api.getGankService()
                .getInfoData(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaDataBean>>() {
                    // On failure only a toast is shown. Recommendations and comments are never
                    // requested, because that chain starts in onNext.
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getMessage());

                    }

                    @Override
                    public void onNext(BaseModel<MeaiaDataBean> meaiaBaseModel) {
                        MeaiaDataBean meaiaDataBean = meaiaBaseModel.getData();
                        if (meaiaDataBean != null) {
                            if (meaiaDataBean.item != null) {
                                if (meaiaDataBean.item.size() > 0) {
                                    // Only the first returned item is used. It is wrapped in a
                                    // view type 9 row inserted at position 0, so it stays above
                                    // the recommendation and comment rows appended later.
                                    MediaItem item = new MediaItem(9);
                                    meaiaDataItemBean = meaiaDataBean.item.get(0);
                                    item.meaiaDataBean = meaiaDataItemBean;
                                    getV().setIsRead(meaiaDataItemBean.is_read);
                                    ipr_id=meaiaDataItemBean.ipr_id;
                                    inforDetailsAdapter.addData(0, item);
                                    getV().showAdapterHander(meaiaDataBean);
                                    isCollection = meaiaDataItemBean.getIsCollection();
                                    getV().showIsCollection(isCollection);
                                    // Starts the chain: the recommendations request, whose success
                                    // in turn loads the first comment page.
                                    getInfoRecommend(meaiaDataItemBean.fp_ait_type);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Configures RichText to parse the HTML text with layout caching, auto-fix, autoplay,
     * center-crop images and the given image click listener. The builder is returned unapplied, so
     * the caller finishes it.
     */
    public RichTextConfig.RichTextConfigBuild getRichTextSetting(String text, OnImageClickListener imageClickListener) {
        RichTextConfig.RichTextConfigBuild configBuild = RichText.from(text)
                .cache(CacheType.layout)
                .type(RichType.html)
                .autoFix(true)
                .autoPlay(true)
                .scaleType(ImageHolder.ScaleType.center_crop)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE).clickable(true)
                .imageClick(imageClickListener);
        return configBuild;
    }

    /**
     * Asks for the first 4 recommended items near the selected city and location, with fp_stt "2".
     * The fp_ait_type filter "2" is added only when the article itself is type "2", and user_id
     * only when someone is signed in.
     */
    private void getInfoRecommend(String type) {
        RequestParams params = new RequestParams("com.api.v2.information.recommendInfoList");
        params.setData("ccr_id", UserCenter.getCcr_id());
        params.setData("page", 1);
        params.setData("limit", 4);
        params.setData("fp_stt", "2");
        params.setData("add_id", UserCenter.getSelectCityId());
        params.setData("lat", UserCenter.getLatitude());
        params.setData("lot", UserCenter.getLongitude());

        if (type.equals("2")) {
            params.setData("fp_ait_type","2");
        }
        if (UserCenter.isLogIn()) {
            params.setData("user_id", UserCenter.getCcr_id());
        }

        Api.getGankService()
                .getInForList(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaInfoListBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaInfoListBean> meaiaInfoListBeanBaseModel) {
                        MeaiaInfoListBean meaiaInfoListBean = meaiaInfoListBeanBaseModel.getData();
                        if (meaiaInfoListBean != null) {
                            if (meaiaInfoListBean.item != null) {
                                // Every recommended item is retyped to view type 12 so the adapter
                                // draws it as a recommendation row, and the list is appended after
                                // the detail row.
                                ArrayList<MediaItem> item = meaiaInfoListBean.item;
                                if (item!=null){
                                    for (MediaItem mediaItem:item){
                                       mediaItem.setItemType(12) ;
                                    }
                                }
                                inforDetailsAdapter.addData(item);
                                // The first comment page is requested only after the
                                // recommendations succeed, which keeps the comments below them.
                                getInforCommList(true);

                            }
                        }
                    }
                });
    }

    // number of comment items currently shown at the end of the list
    private int size=0;

    /**
     * With start true, the page resets to 1. Otherwise the method returns early when no comments
     * are shown yet, or else moves to the next page. A failed load-more moves page back, so the
     * next attempt asks for the same page. For example, page 2 fails, page returns to 1, and the
     * retry requests 2 again.
     */
    public void getInforCommList(boolean start) {
        if (start) {
            page = 1;
        } else {
            if (size==0){
                return;
            }
            page = page + 1;
        }
        RequestParams params = new RequestParams("com.api.v2.info.commentlist");
        params.setData("info_id", fp_id);
        params.setData("ccr_id", UserCenter.getCcr_id());
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("page", page);
        // Four comments per page, sent as a string.
        params.setData("limit", "4");
        Api.getGankService()
                .getInforListComm(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaCommBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (!start) {
                            page = page - 1;
                            getV().loadMoreFail();
                        }
                        ToastUtils.showToast(getV(), error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaCommBean> meaiaCommBeanBaseModel) {
                        ArrayList<MediaItem> data = new ArrayList<>();
                        MeaiaCommBean meaiaCommBean = meaiaCommBeanBaseModel.getData();
                        // Each comment is wrapped in a view type 8 row, and size grows by the
                        // number received. The view is told nothing is left once the server's
                        // count is at most size. For example, with count 10, pages of 4 and 4
                        // leave more to load, and a final page of 2 makes size 10, which ends
                        // paging. An empty or missing page also ends paging.
                        if (meaiaCommBean != null && meaiaCommBean.items != null && meaiaCommBean.items.size() > 0) {
                            for (int i = 0; i < meaiaCommBean.items.size(); i++) {
                              MediaItem mediaItem=  new MediaItem(8);
                              mediaItem.meaiaCommItemBean=meaiaCommBean.items.get(i);
                              data.add(mediaItem);
                            }
                            size=size+meaiaCommBean.items.size();
                            if (meaiaCommBean.count<=size){
                                getV().nothingLeft();
                            }else {
                                getV().pullUpOk(false);
                            }
                            inforDetailsAdapter.addData(data);

                        }else {
                            getV().nothingLeft();
                        }
                    }
                });
    }


    /**
     * Follows the publisher in ipr_id, so it only makes sense after the detail has loaded. On
     * success the view always receives modifyAttention(true), while oldType selects which of the
     * two toast texts is shown. On failure only the loading indicator is hidden.
     */
    public void setLikepublisher(boolean oldType) {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.v1.likepublisher");
        params.setData("publisher_id", ipr_id);
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService()
                .getLikepublisher(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                    }
                    @Override
                    public void onNext(BaseModel<StringBean> stringBaseModel) {
                        getV().hintLoging();
                        getV().modifyAttention(true);
                        ToastUtils.showToast(getV(),oldType?"取消关注":"已关注");

                    }
                });
    }



    /**
     * A top-level comment: the reply target is null.
     */
    public void commentInformation(String comment){
        commentInformation(comment,null);
    }


    /**
     * An empty comment shows a toast and sends nothing. When replying, the target's im_id and
     * ccr_id are sent as rep_id and tousr_id, so the server links the reply to that comment and
     * its author.
     */
    public void commentInformation(final String comment,final MeaiaCommItemBean  meaiaCommItemBean) {
        if (TextUtils.isEmpty(comment)){
            ToastUtils.showToast(getV(),"评论内容不能为空");
            return;
        }
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.v1.info.comment");
        params.setData("info_id", fp_id);
        params.setData("usr_id", UserCenter.getCcr_id());
        params.setData("content", comment);
        if (meaiaCommItemBean!=null){
            params.setData("rep_id",meaiaCommItemBean.im_id);
            params.setData("tousr_id",meaiaCommItemBean.ccr_id);
        }
        Api.getGankService()
                .getOnComment(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<CommentBackBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                    }

                    @Override
                    public void onNext(BaseModel<CommentBackBean> commentBackBean) {
                        getV().hintLoging();
                        // A non-zero block value from the server is shown in a dialog. Otherwise
                        // only the success toast appears.
                        if (commentBackBean.getData().block!=0){
                            getV().showIsKikeDialog("评论成功", commentBackBean.getData().block);
                        }else {
                            ToastUtils.showToast(getV(),"评论成功");
                        }
                        String mIm_id=commentBackBean.getData().im_id;
                        // The new comment is built locally from the signed-in user, the typed
                        // text, the server's im_id and the current time with ".0" appended, so it
                        // shows up without reloading the list.
                        MeaiaCommItemBean bean=new MeaiaCommItemBean();
                        bean.ccr_avatar= UserCenter.getCcr_avatar();
                        bean.ccr_id=UserCenter.getCcr_id();
                        bean.ccr_nickname=UserCenter.getCcr_name();
                        bean.ccr_username=UserCenter.getCcr_name();
                        bean.im_content=comment;
                        bean.im_id=mIm_id;
                        bean.im_create_time=TimeUtil.getTime()+".0";

                        if (meaiaCommItemBean!=null){
                            bean.to_id=meaiaCommItemBean.ccr_id;
                            bean.to_name=meaiaCommItemBean.ccr_nickname;
                            bean.to_ccr_username=meaiaCommItemBean.ccr_nickname;
                            // A reply goes to the front of the reply list of the comment at
                            // circlePosition. The notified index adds the header count because
                            // adapter positions include header views.
                            MediaItem item = (MediaItem) inforDetailsAdapter.getItem(meaiaCommItemBean.circlePosition);
                            item.meaiaCommItemBean.getCommYwcList().add(0,bean);
                            inforDetailsAdapter.notifyItemChanged(meaiaCommItemBean.circlePosition+inforDetailsAdapter.getHeaderLayoutCount());
                        }else {
                            MediaItem mediaItem=  new MediaItem(8);
                            mediaItem.meaiaCommItemBean=bean;
                           // The slot is computed from the end: item count minus headers minus
                           // size minus 1. For example, with 9 items, no headers and size 3, the
                           // comment is inserted at 5 and the list scrolls to 6, or to 5 if 6 is
                           // not below the item count. With no comments yet, it is simply
                           // appended. size then grows by one.
                           int position= inforDetailsAdapter.getItemCount()-inforDetailsAdapter.getHeaderLayoutCount()-size-1;
                            if (size==0){
                                inforDetailsAdapter.addData(mediaItem);
                            }else {
                                inforDetailsAdapter.addData(position,mediaItem);

                            }
                            size++;
                            int slidposition =position+1;
                            if (slidposition>=inforDetailsAdapter.getItemCount()){
                                slidposition=position;
                            }
                            getV().slidingBottom(slidposition);
                        }
                    }
                });
    }

    /**
     * Returns the scroll target for the comment section, or 0 when there are no comments or no
     * adapter yet. For example, with 9 items, no headers and size 3, position is 6 and the result
     * is 7. If 7 were not below the item count, the result would fall back to 6.
     */
    public int getCommPeaint(){

        if (size==0){
            return 0;
        }

        if (inforDetailsAdapter != null) {
            int position= inforDetailsAdapter.getItemCount()-inforDetailsAdapter.getHeaderLayoutCount()-size;
            int slidposition =position+1;
            if (slidposition>=inforDetailsAdapter.getItemCount()){
                slidposition=position;
            }
           return slidposition;
        }
        return 0;
    }


    /**
     * Fetches a gallery article and collects each item's ip_pic and ip_pic_name in order, as two
     * parallel lists. The image pager then opens at mImage. A null row returns before any request
     * is sent.
     */
    public  void getInfoData(final int mImage,MediaItem mediaItems) {

        if (mediaItems==null){
            return;
        }
        RequestParams params = new RequestParams("com.api.v1.infodetail");
        params.setData("fp_id", mediaItems.fp_id);
        params.setData("fp_ait_type", mediaItems.fp_ait_type);
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService()
                .getInfoData(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaDataBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaDataBean> meaiaDataBeanBaseModel) {
                        MeaiaDataBean bean = meaiaDataBeanBaseModel.getData();
                        if (bean != null) {
                            if (bean.item != null) {
                                ArrayList<MeaiaDataBean.MeaiaDataItemBean> item = bean.item;
                                ArrayList urls = new ArrayList<String>();
                                ArrayList name_pictures = new ArrayList<String>();
                                for (int i = 0; i < item.size(); i++) {
                                    MeaiaDataBean.MeaiaDataItemBean itemBean = item.get(i);
                                    urls.add(itemBean.ip_pic);
                                    name_pictures.add(itemBean.ip_pic_name);
                                }
                                Intent intent = new Intent(getV(), ImagePagerActivity.class);
                                intent.putExtra("image_urls", urls);
                                intent.putExtra("image_index", mImage);
                                intent.putExtra("data", name_pictures);
                                getV().startActivity(intent);
                            }
                        }
                    }
                });
    }



    /**
     * The button is disabled before anything else, so repeated taps send no duplicate requests. An
     * already-liked article returns immediately and the button stays disabled. On failure the
     * button is enabled again. On success the row's bean is marked as liked, with content added,
     * and only that row is redrawn.
     */
    private void setInforLike(final String id, final int position, boolean isLike, final View view) {
        view.setEnabled(false);
        if (isLike) {
            return;

        } else {
            getV().showLoging();
            RequestParams params = new RequestParams("com.api.v1.info.infolike");
            params.setData("inf_id", id);
            params.setData("user_id", UserCenter.getCcr_id());
            params.setData("usr_id", UserCenter.getCcr_id());
            Api.getGankService()
                    .setInforLike(params.getParamsString())
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel<InfoLikeBean>>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().hintLoging();
                            view.setEnabled(true);
                            ToastUtils.showToast(getV(), error.getMessage());
                        }

                        @Override
                        public void onNext(BaseModel<InfoLikeBean> infoLikeBeanBaseModel) {
                            getV().hintLoging();
                            MediaItem item = (MediaItem) inforDetailsAdapter.getItem(position);
                            MeaiaDataBean.MeaiaDataItemBean detailsBean= item.meaiaDataBean;
                            // isLike is false on this path, so both setters receive true.
                            detailsBean.setAddContent(!isLike);
                            detailsBean.setIsLike(!isLike);
                            inforDetailsAdapter.notifyItemChanged(position+inforDetailsAdapter.getHeaderLayoutCount());
                            if (infoLikeBeanBaseModel.getData().block!=0){
                                getV().showIsKikeDialog("点赞成功", infoLikeBeanBaseModel.getData().block);
                            }else {
                                ToastUtils.showToast(getV(),"点赞成功");
                            }
                        }
                    });
        }
    }


    /**
     * Reports the current article. The report argument is sent as ito_content and content as
     * ito_type. Only toasts report the outcome.
     */
    public void setReport(String report, String content) {


        RequestParams params = new RequestParams("com.api.v1.info.report");
        params.setData("fp_id", fp_id);
        params.setData("ccr_id", UserCenter.getCcr_id());
        params.setData("ito_content", report);
        params.setData("ito_type", content);

        Api.getGankService()
                .setReport(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getMessage());

                    }

                    @Override
                    public void onNext(BaseModel<StringBean> stringBean) {
                        ToastUtils.showToast(getV(), "举报成功");

                    }
                });

    }

    /**
     * Requires login. The same favInfo endpoint is called whether the article is being added or
     * removed, and the local flag is flipped only after the server succeeds. The view and the
     * toast then follow the new value.
     */
    public void oVattention() {
        if (!jumpLoging())
            return;
        RequestParams params = new RequestParams("com.api.v1.info.favInfo");
        params.setData("usr_id", UserCenter.getCcr_id());
        params.setData("fp_id", fp_id);

        Api.getGankService()
                .cancelVattention(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getMessage());

                    }

                    @Override
                    public void onNext(BaseModel<StringBean> stringBeanBaseModel) {
                        isCollection = !isCollection;
                        ToastUtils.showToast(getV(), isCollection ? "收藏成功" : "取消收藏");
                        getV().showIsCollection(isCollection);
                    }
                });

    }

    /**
     * Works like setInforLike, but for a single comment: the button is disabled, nothing is sent
     * if the comment is already liked, and the button is enabled again on failure. On success
     * setImGoodCount receives the old state, false, and the row is redrawn at its position plus
     * the header count.
     */
    private void setcommInforLike(boolean isLike, String id, final int position, final View view) {
        view.setEnabled(false);
        if (isLike) {
            return;

        } else {
            getV().showLoging();
            RequestParams params = new RequestParams("com.api.v1.info.commentlike");
            params.setData("im_id", id);
            params.setData("usr_id", UserCenter.getCcr_id());

            Api.getGankService()
                    .setInforLike(params.getParamsString())
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel<InfoLikeBean>>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().hintLoging();
                            view.setEnabled(true);
                            ToastUtils.showToast(getV(), error.getMessage());
                        }

                        @Override
                        public void onNext(BaseModel<InfoLikeBean> infoLikeBeanBaseModel) {
                            getV().hintLoging();
                            if (inforDetailsAdapter != null) {
                                int headercount = inforDetailsAdapter.getHeaderLayoutCount();
                                MediaItem item = (MediaItem) inforDetailsAdapter.getItem(position);
                                MeaiaCommItemBean commItemBean=item.meaiaCommItemBean;
                                if (commItemBean != null) {
                                    commItemBean.setImGoodCount(isLike);
                                    inforDetailsAdapter.notifyItemChanged(position + headercount);

                                }
                                if (infoLikeBeanBaseModel.getData().block!=0){
                                    getV().showIsKikeDialog("点赞成功", infoLikeBeanBaseModel.getData().block);
                                }else {
                                    ToastUtils.showToast(getV(),"点赞成功");
                                }
                            }
                        }
                    });
        }

    }


    /**
     * Returns true when a user is signed in. Otherwise it opens the login screen and returns
     * false, so callers can stop with a single check.
     */
    private boolean jumpLoging() {
        if (!UserCenter.isLogIn()) {
            getV().startActivity(new Intent(getV(), LogInActivity.class));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the publisher's id and name as a two-element array, or null while the detail has not
     * loaded.
     */
    public String[] getIprUser() {
        if (meaiaDataItemBean!=null){
            String[] strings=new String[]{meaiaDataItemBean.ipr_id,meaiaDataItemBean.ipr_name};
            return strings;
        }
        return null;
    }

    /**
     * Builds the share payload from the loaded article: title, cover image, empty text, and the
     * link from DataUtils.getMeadiaUrl. The manager is created once, and its completion listener
     * always requests the share reward with DataUtils.shreInforData, whichever platform was used.
     */
    public void getShareModel(String platformName) {

        if (meaiaDataItemBean==null){
            return;
        }
        ShareModel model = new ShareModel();
        model.setShareName(platformName);
        model.setTitle(meaiaDataItemBean.fp_title);
        model.setImageUrl(meaiaDataItemBean.getImageBg());
        model.setText("");
        model.setUrl(DataUtils.getMeadiaUrl(fp_id,meaiaDataItemBean.fp_ait_type));
        if (platformShareManager == null) {
            platformShareManager = new PlatformShareManager();
            platformShareManager.setPlatformActionListener(new PlatForComplete() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    shareGiveBlocks(DataUtils.shreInforData);
                }
            });
        }
        platformShareManager.share(model);
    }



    /**
     * Anonymous shares earn nothing, and a failure is ignored silently. A non-zero block value is
     * shown in a dialog, otherwise a plain toast confirms the share.
     */
    private void shareGiveBlocks(String shareName) {
        if (!UserCenter.isLogIn()) {
            return;
        }
        RequestParams params = new RequestParams("com.api.v1.block.giveBlock");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("type", shareName);
        Api.getGankService()
                .setShareCall(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<InfoLikeBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<InfoLikeBean> infoLikeBean) {
                        if (infoLikeBean.getData().block!=0){
                            getV().showIsKikeDialog("分享成功", infoLikeBean.getData().block);
                        }else {
                            ToastUtils.showToast(getV(),"分享成功");
                        }
                    }
                });
    }
    /**
     * Calls the detail endpoint again with is_read "123" and reads only the block value. A zero
     * value, missing data or a failed request all lead to showCoinValueError. Any non-zero value
     * is passed to showCoinValue.
     */
    public void getGetCoins(){

        RequestParams params = new RequestParams("com.api.v1.infodetail");
        params.setData("fp_id", fp_id);
        params.setData("fp_ait_type", fp_ait_type);
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("ccr_id", UserCenter.getCcr_id());
        params.setData("is_clean","0");
        params.setData("is_read","123");

        Api.getGankService()
                .getInfoData(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaDataBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showCoinValueError();

                    }

                    @Override
                    public void onNext(BaseModel<MeaiaDataBean> meaiaBaseModel) {
                        MeaiaDataBean meaiaDataBean = meaiaBaseModel.getData();
                        if (meaiaDataBean!=null){
                            if (meaiaDataBean.block!=0){
                                getV().showCoinValue(meaiaDataBean.block);
                            }else {
                                getV().showCoinValueError();
                            }

                        }else {
                            getV().showCoinValueError();
                        }
                    }
                });
    }
}
