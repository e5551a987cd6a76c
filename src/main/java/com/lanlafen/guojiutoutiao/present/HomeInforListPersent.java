/*
 * Drives one news list screen: it builds the list adapter, picks a server request from the
 * category set by setTypeId, and feeds each page of results into the adapter while telling the
 * fragment whether more can be loaded. Refresh and load-more share the page field, and list
 * failures step it back. On the recommend tab and on plain categories, a refresh first reloads the
 * ad list, and addInsert then splices those ads into each page. adverSize counts the spliced ads
 * so the completion checks can add them to the server total. Clicks resolve to an activity launch,
 * an external browser or a gallery request, and getInfoAdapter must run before any list request
 * because every response writes into the adapter it creates.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.advert.HomeAdvertList;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.CommentConfig;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaAdBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaAdItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaDataBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaInfoListBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.net.entity.shop.GoodsBean;
import com.lanlafen.guojiutoutiao.ui.activity.AdvertisingActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsH5Activity;
import com.lanlafen.guojiutoutiao.ui.activity.MediaPersonalCenterActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.MediaHomeListAdapter;
import com.lanlafen.guojiutoutiao.ui.big.ImagePagerActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeInforListFragmet;
import com.lanlafen.guojiutoutiao.utils.JumpAppUtils;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 资 讯列表
 */
public class HomeInforListPersent extends XPresent<HomeInforListFragmet> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, MediaHomeListAdapter.OnMediaCallback {
    /**
     * Set only by getInfoAdapter; every list callback, bannerRows and listFailed use it, so a list
     * request made before getInfoAdapter has no adapter to write into.
     */
    private MediaHomeListAdapter mediaHomeListAdapter;
    /**
     * The last page requested, shared by all four list requests: a refresh sets it to 1, a
     * load-more increments it before sending, and listFailed decrements it again when that request
     * fails.
     */
    private int page = 1;
    /**
     * viewee_id holds the coid passed to setTypeId. When it is non-empty, getInforList marks items
     * as followed and getHomeInforList filters by ipr_id instead of fp_inf_type. inforType picks
     * the branch in getInfoListData.
     */
    private String viewee_id = "", inforType = "";//infoType分类id

    /**
     * Loaded by getHomeAdvert and read by addInsert. It stays null until an ad request succeeds,
     * and a failed ad request leaves the previous list in place.
     */
    private ArrayList<MeaiaAdItemBean> advertItems;
    /**
     * Running count of ads spliced in since the ad list was last reloaded. It serves both as the
     * cycling index into advertItems and as the offset added to the server total.
     */
    private int adverSize = 0;

    /**
     * Only stores the two values; call it before getInfoListData, since the dispatch and the
     * request parameters read these fields at request time.
     */
    public void setTypeId(String infoType, String coid) {
        this.viewee_id = coid;
        this.inforType = infoType;
    }

    /**
     * Each call makes a fresh adapter over an empty list and registers this presenter for item
     * clicks, child clicks and media callbacks. The field then points at the new adapter, so an
     * adapter returned earlier stops receiving data.
     */
    public MediaHomeListAdapter getInfoAdapter() {
        ArrayList<MediaItem> list = new ArrayList<>();
        mediaHomeListAdapter = new MediaHomeListAdapter(getV().getActivity(), list);
        mediaHomeListAdapter.setOnItemClickListener(this);
        mediaHomeListAdapter.setOnItemChildClickListener(this);
        mediaHomeListAdapter.setOnMediaCallback(this);
        return mediaHomeListAdapter;
    }

    /**
     * A tap anywhere on a row is routed the same way as a tap on its media view.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MediaItem item = (MediaItem) adapter.getItem(position);
        jumpDetailsPage(item);

    }

    /**
     * Dispatches on the tapped view's id. The avatar opens the author's personal center. Each of
     * the three image slots opens the gallery at index 0, 1 or 2 for type 1 items, or the details
     * page for type 0 items. Other types, and other view ids, do nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MediaItem item = (MediaItem) adapter.getItem(position);
        int itemType = item.getFp_ait_type();
        int id = view.getId();
        if (id == R.id.iv_media) {
            jumpDetailsPage(item);
        } else if (id == R.id.img_fienhone) {
            // The author's ipr_id and ipr_name are passed as the "id" and "name" extras.
            Intent intent = new Intent(getV().getActivity(), MediaPersonalCenterActivity.class);
            intent.putExtra("id", item.ipr_id);
            intent.putExtra("name", item.ipr_name);
            getV().getActivity().startActivity(intent);
        } else if (id == R.id.iv_nulti_one) {
            if (itemType == 1) {
                jumpImagLists(item, 0);
            } else if (itemType == 0) {
                jumpDetailsPage(item);
            }
        } else if (id == R.id.iv_nulti_two) {
            if (itemType == 1) {
                jumpImagLists(item, 1);
            } else if (itemType == 0) {
                jumpDetailsPage(item);
            }
        } else if (id == R.id.iv_nulti_three) {
            if (itemType == 1) {
                jumpImagLists(item, 2);
            } else if (itemType == 0) {
                jumpDetailsPage(item);
            }
        }

    }

    /***
     * 图集跳转
     */
    private void jumpImagLists(MediaItem item, int imageIndex) {
        // The gallery needs the full picture list, so the pager opens only after getInfoData's
        // request succeeds; a failed request shows a toast instead.
        getInfoData(imageIndex, item);
    }

    /**
     * 跳转到详情页
     */
    private void jumpDetailsPage(MediaItem item) {
        // Chooses the screen by fp_ait_type: 0 is text, 1 is images (no action here), 2 is video,
        // and 3 is an ad or external link. Any other type opens nothing.
        int type = item.getFp_ait_type();
        String id = item.fp_id;
        if (type == 0) {//文字资讯详情
            String source_type = item.fp_source_type;
            // The isEmpty test also covers a null source type, so only the exact value "2" takes
            // the web-view route.
            if (!TextUtils.isEmpty(source_type) && source_type.equals("2")) {
                Intent intent = new Intent(getV().getActivity(), InforDetailsH5Activity.class);
                intent.putExtra("url", item.setNumberLink());///详情页
                intent.putExtra("title", item.fp_title);
                intent.putExtra("imageUrl", item.getBgUserListbg());
                // The action code 1002 is passed alongside the item, while onAdJump passes 1001
                // for ad pages.
                intent.putExtra("action", 1002);
                intent.putExtra("detial_data", item);
                getV().getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getV().getActivity(), InforDetailsActivity.class);
                intent.putExtra("id", id);
                // The type travels as a string, so a text item sends "0" here.
                intent.putExtra("type", String.valueOf(type));
                intent.putExtra("detial_data", item);
                getV().getActivity().startActivity(intent);
            }

        } else if (type == 1) {//图片详情
        } else if (type == 2) {//视频资讯详情
            Intent intent = new Intent(getV().getActivity(), InforDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", String.valueOf(item.fp_ait_type));
            intent.putExtra("detial_data", item);
            getV().getActivity().startActivity(intent);
        } else if (type == 3) {//广告详情

            // Ad rows spliced in by addInsert carry homeAdvertItem. The early return keeps them
            // from also opening the plain web page below.
            if (item.homeAdvertItem != null) {//广告
                onAdJump(item.homeAdvertItem);
                return;
            }
            Intent intent = new Intent(getV().getActivity(), ShowWebActivity.class);
            intent.putExtra("url", item.fp_origin_url);
            intent.putExtra("title", item.fp_title);
            intent.putExtra("detial_data", item);
            getV().getActivity().startActivity(intent);
        }
    }

    @Override
    public void onAdJump(MeaiaAdItemBean advertItem) {

        if (advertItem != null) {

            Intent intent = null;
            Map<String, Object> map = new HashMap<>();
            String way = advertItem.adr_way;
            if (way.equals("url")) {//网页
                intent = new Intent(getV().getActivity(), ShowWebActivity.class);
                map.put("ad_id", advertItem.adr_id);
                // A "?" is appended to the ad address before the ad_id map is handed to
                // StringUtils.setWebWeiwUrl. The resulting string is used both as the "url" extra
                // and inside the bundle.
                String urlStr = StringUtils.setWebWeiwUrl(advertItem.getAdvUrl() + "?", map);
                intent.putExtra("url", urlStr);
                intent.putExtra("title", "");
                intent.putExtra("detial_data", advertItem.getMediaItem());
                intent.putExtra("action", 1001);

                Bundle bundle = new Bundle();
                bundle.putString("title", advertItem.adr_title);
                bundle.putString("imageUrl", advertItem.getBgImageUrl());
                bundle.putString("url", urlStr);
                bundle.putString("ad_id", advertItem.adr_id);
                // The bundle repeats the title, image, address and ad id under the single "data"
                // extra, next to the flat extras above.
                intent.putExtra("data", bundle);

            } else if (way.equals("content")) {//内容
                intent = new Intent(getV().getActivity(), AdvertisingActivity.class);
                intent.putExtra("data", advertItem.getAdr_desc());
                intent.putExtra("type", "content");
                intent.putExtra("time", advertItem.adr_create_time);

            } else if (way.equals("detail")) {//商品详情
                GoodsBean goosBeasn = new GoodsBean();
                goosBeasn.setSim_desc_content("");
                goosBeasn.setDsp_id("");
                goosBeasn.setSim_name("");
                goosBeasn.setSim_photo("");
                goosBeasn.setSim_id(advertItem.adr_product_id);

                // The return skips the startActivity at the end, because the browser has already
                // been launched.
                JumpAppUtils.jumapBrowser("http://www.shop.example/consume.html");
                return;
            } else if (way.equalsIgnoreCase("shop")) {
                JumpAppUtils.jumapBrowser("http://www.shop.example/consume.html");
                return;
            }
            // Still null when adr_way matched none of the four cases.
            if (intent != null) {
                getV().getActivity().startActivity(intent);
            }
        }

    }


    /**
     * A roll of true means refresh from page 1, and false means load the next page. "-1" loads
     * followed items, and "100", "101" and "102" load the "video", "text" and "all" lists. For
     * "-2" (recommend) and any other id, a refresh goes through getHomeAdvert first, and that
     * request then issues the list refresh itself. A load-more skips the ad fetch and reuses the
     * ads already held.
     */
    public void getInfoListData(boolean roll) {
        if (inforType.equals(String.valueOf(-1))) {
            getInfoAttention(roll);
        } else if (inforType.equals(String.valueOf(-2))) {//推荐
            if (roll) {
                getHomeAdvert(String.valueOf(-2));//广告位
            } else {
                getInfoRecommend(roll);
            }
        } else if (inforType.equals("100")) {//视频
            getInforList(roll, "video");
        } else if (inforType.equals("101")) {////文字
            getInforList(roll, "text");
        } else if (inforType.equals("102")) {
            getInforList(roll, "all");
        } else {//资讯
            if (roll) {
                getHomeAdvert(inforType);//广告位
            } else {
                getHomeInforList(roll, "");
            }
        }


    }

    /**
     * 获取推荐
     */
    private void getInfoRecommend(boolean roll) {
        // The page is moved before the request is built; listFailed undoes a load-more increment
        // if the request fails.
        if (roll) {
            page = 1;
        } else {
            page++;
        }

        RequestParams params = new RequestParams("com.api.v2.information.recommendInfoList");
        params.setData("page", page);
        params.setData("limit", 10);
        // The selected city and the current latitude and longitude from UserCenter go with each
        // recommend request.
        params.setData("add_id", UserCenter.getSelectCityId());
        params.setData("lat", UserCenter.getLatitude());
        params.setData("lot", UserCenter.getLongitude());

        Api.getGankService().getInForList(params.getParamsString())

                .compose(XApi.<BaseModel<MeaiaInfoListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaInfoListBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaInfoListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaInfoListBean>>() {

                    @Override
                    public void onNext(BaseModel<MeaiaInfoListBean> homeCommentList) {

                        MeaiaInfoListBean groupBody = homeCommentList.getData();
                        if (groupBody != null && groupBody.item != null) {
                            ArrayList<MediaItem> item = groupBody.item;
                            // addInsert adds ads to this list in place, so both setNewData and
                            // addData receive the page with its ad rows already included.
                            addInsert(item);
                            if (roll) {
                                mediaHomeListAdapter.setNewData(item);
                                getV().dropDown();
                                // Requested after setNewData, whose replacement dropped the
                                // previous banner row. The new banner lands at index 0 only once
                                // its own response arrives.
                                getMeaiaAd("", "1");
                            } else {
                                mediaHomeListAdapter.addData(item);
                                // The footer stays enabled only while fewer rows are shown than
                                // the server total plus the inserted ad and banner rows.
                                getV().pullUpOk(mediaHomeListAdapter.getData().size() < groupBody.count + adverSize + bannerRows());
                            }

                            // The page-empty test still works after addInsert, because addInsert
                            // adds nothing to an empty page. Example: count 18, 2 ads inserted,
                            // and a banner row at the top gives a limit of 21 rows.
                            if (mediaHomeListAdapter.getData().size() >= groupBody.count + adverSize + bannerRows() || item.size() == 0) {
                                getV().nothingLeft();
                            }

                        } else {
                            // A missing body or item list ends paging with whatever rows are
                            // already shown.
                            getV().nothingLeft();
                        }
                        // Runs after every successful response, so the no-data background follows
                        // the adapter's current size.
                        showDataBg();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        listFailed(roll, error);
                    }
                });
    }

    /**
     * 关注资讯
     */
    private void getInfoAttention(boolean roll) {
        if (roll) {
            page = 1;
        } else {
            page++;
        }

        RequestParams params = new RequestParams("com.api.v2.information.favInfoList");
        // Followed items are fetched for the logged-in user's ccr_id.
        params.setData("ccr_id", UserCenter.getCcr_id());
        params.setData("page", page);
        params.setData("limit", 10);
        Api.getGankService().getInForList(params.getParamsString())
                .compose(XApi.<BaseModel<MeaiaInfoListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaInfoListBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaInfoListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaInfoListBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        listFailed(roll, error);
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaInfoListBean> homeCommentList) {
                        MeaiaInfoListBean groupBody = homeCommentList.getData();
                        if (groupBody != null && groupBody.item != null) {
                            ArrayList<MediaItem> item = groupBody.item;
                            // Every item on this tab is flagged as followed, since the list holds
                            // only followed authors' items.
                            for (int i = 0; i < item.size(); i++) {
                                MediaItem mediaItem = item.get(i);
                                mediaItem.concernedAbout = true;
                            }
                            if (roll) {
                                mediaHomeListAdapter.setNewData(item);
                                getV().dropDown();

                            } else {
                                mediaHomeListAdapter.addData(item);
                                // No ads are spliced into this tab, so the raw server count is the
                                // limit.
                                getV().pullUpOk(mediaHomeListAdapter.getData().size() < groupBody.count);
                            }
                            if (mediaHomeListAdapter.getData().size() >= groupBody.count || item.size() == 0) {
                                getV().nothingLeft();
                            }

                        } else {
                            getV().nothingLeft();
                        }

                        showDataBg();

                    }
                });
    }

    /**
     * 获取广告数据
     */
    private void getMeaiaAd(String typeId, String cover_way) {
        // Fetches the banner for the top of the list, using cover way "1", while getHomeAdvert
        // asks for cover way "0" to get the in-feed ads.
        RequestParams params = new RequestParams("com.api.v1.info.advert");
        params.setData("type_id", typeId);
        params.setData("adr_cover_way", cover_way);

        // The city and province ids are sent only when a city id is stored; otherwise the request
        // omits both.
        if (!TextUtils.isEmpty(UserCenter.getCityId())) {
            params.setData("adr_city_id", UserCenter.getCityId());
            params.setData("adr_province_id", UserCenter.getPveId());
        }


        Api.getGankService().getMeaiaAd(params.getParamsString())

                .compose(XApi.<BaseModel<MeaiaAdBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaAdBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaAdBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaAdBean>>() {
                    // A failed banner request is ignored, and the list stays as it is without a
                    // banner.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaAdBean> homeCommentList) {
                        MeaiaAdBean groupBody = homeCommentList.getData();
                        // Builds a single row of view type 10 that holds the whole ad bean.
                        // bannerRows recognizes it by its non-null meaiaAdBean, so it is counted
                        // once in the completion checks.
                        if (groupBody != null && groupBody.item != null && groupBody.item.size() > 0) {
                            MediaItem item = new MediaItem(10);
                            item.meaiaAdBean = groupBody;
                            if (mediaHomeListAdapter != null) {
                                mediaHomeListAdapter.addData(0, item);
                                // Scrolling to 0 keeps the just-inserted banner in view instead of
                                // leaving the list offset by one row.
                                getV().reScrollTop(0);
                            }
                        }
                    }
                });
    }

    /**
     * 获取资讯数据
     */
    private void getInforList(boolean roll, String type) {
        // Loads one author's or one format's items, with type set to "video", "text" or "all" and
        // ipr_id set from viewee_id.
        RequestParams params = new RequestParams("com.api.v1.information.pubinfolist");

        if (roll) {
            page = 1;
        } else {
            page++;
        }
        params.setData("ipr_id", viewee_id);
        params.setData("type", type);
        params.setData("page", page);
        params.setData("limit", "10");
        Api.getGankService().getInForList(params.getParamsString())
                .compose(XApi.<BaseModel<MeaiaInfoListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaInfoListBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaInfoListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaInfoListBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        listFailed(roll, error);
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaInfoListBean> homeCommentList) {
                        MeaiaInfoListBean groupBody = homeCommentList.getData();
                        if (groupBody != null && groupBody.item != null) {
                            ArrayList<MediaItem> item = groupBody.item;
                            // Items are flagged as followed only when the list is scoped to a
                            // specific author.
                            if (!TextUtils.isEmpty(viewee_id)) {
                                for (int i = 0; i < item.size(); i++) {
                                    MediaItem mediaItem = item.get(i);
                                    mediaItem.concernedAbout = true;
                                }
                            }
                            if (roll) {
                                mediaHomeListAdapter.setNewData(item);
                                getV().dropDown();
                            } else {
                                mediaHomeListAdapter.addData(item);
                                // No ads or banner are added on these tabs, so the row count is
                                // compared with the server count directly.
                                getV().pullUpOk(mediaHomeListAdapter.getData().size() < groupBody.count);
                            }
                            if (mediaHomeListAdapter.getData().size() >= groupBody.count || item.size() == 0) {
                                getV().nothingLeft();
                            }
                        } else {
                            getV().nothingLeft();
                        }
                        showDataBg();

                    }
                });

    }


    /***
     * 查询广告位
     */
    private void getHomeAdvert(String typeId) {
        RequestParams params = new RequestParams("com.api.v1.info.advert");
        // The recommend tab sends an empty type_id; any other category sends its own id.
        params.setData("type_id", !typeId.equals(String.valueOf(-2)) ? typeId : "");
        params.setData("adr_cover_way", "0");

        if (!TextUtils.isEmpty(UserCenter.getCityId())) {
            params.setData("adr_city_id", UserCenter.getCityId());
            params.setData("adr_province_id", UserCenter.getPveId());
        }

        Api.getGankService().getHomeAdvert(params.getParamsString())

                .compose(XApi.<BaseModel<HomeAdvertList>>getApiTransformer())
                .compose(XApi.<BaseModel<HomeAdvertList>>getScheduler())
                .compose(getV().<BaseModel<HomeAdvertList>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<HomeAdvertList>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Even when the ad request fails, the matching list is still refreshed,
                        // using whatever advertItems held before.
                        if (typeId.equals(String.valueOf(-2))) {//推荐
                            getInfoRecommend(true);
                        } else {
                            getHomeInforList(true, "");
                        }
                    }

                    @Override
                    public void onNext(BaseModel<HomeAdvertList> homeCommentList) {
                        HomeAdvertList groupBody = homeCommentList.getData();
                        // Replacing the ad list and zeroing the counter makes each refresh start
                        // the ad cycle again at ad 0.
                        advertItems = groupBody.item;
                        adverSize = 0;

                        // The list refresh is sent only after the ads arrive, so addInsert sees
                        // the new ad list on page 1.
                        if (typeId.equals(String.valueOf(-2))) {//推荐
                            getInfoRecommend(true);
                        } else {
                            getHomeInforList(true, "");
                        }

                    }
                });
    }

    /**
     * 处理列表资讯数据
     */
    private void getHomeInforList(boolean roll, String ait_type) {
        RequestParams params = new RequestParams("com.api.v2.information.infoList");
        if (roll) {
            page = 1;
        } else {
            page++;
        }
        // Unlike the other requests, the page and limit are sent as strings here.
        params.setData("page", "" + page);
        params.setData("limit", "10");
        // An author id takes priority, and the category filter is sent only when no author is set.
        if (!TextUtils.isEmpty(viewee_id)) {
            params.setData("ipr_id", viewee_id);
        } else {
            params.setData("fp_inf_type", inforType);

        }
        // Every call in this class passes an empty string, so this filter is not sent as the code
        // stands.
        if (!TextUtils.isEmpty(ait_type)) {
            params.setData("fp_ait_type", ait_type);
        }

        Api.getGankService().getInForList(params.getParamsString())
                .compose(XApi.<BaseModel<MeaiaInfoListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaInfoListBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaInfoListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaInfoListBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        listFailed(roll, error);
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaInfoListBean> homeCommentList) {
                        MeaiaInfoListBean groupBody = homeCommentList.getData();
                        if (groupBody != null && groupBody.item != null) {
                            ArrayList<MediaItem> item = groupBody.item;

                            addInsert(item);

                            if (roll) {
                                mediaHomeListAdapter.setNewData(item);
                                getV().dropDown();
                                // The top banner is requested only for a non-empty category id,
                                // with that id as its type.
                                if (!TextUtils.isEmpty(inforType)) {
                                    getMeaiaAd(inforType, "1");//获取广告信息
                                }
                            } else {
                                mediaHomeListAdapter.addData(item);
                                // The adapter also holds the ad rows that addInsert spliced in, so
                                // the server total is raised by adverSize and by the banner row, if
                                // any. Example: count 25 with 4 ads inserted and no banner means 29
                                // rows before the list is complete.
                                getV().pullUpOk(mediaHomeListAdapter.getData().size() < (groupBody.count + adverSize + bannerRows()));
                            }
                            if (mediaHomeListAdapter.getData().size() >= (groupBody.count + adverSize + bannerRows()) || item.size() == 0) {
                                getV().nothingLeft();
                            }

                        } else {
                            getV().nothingLeft();
                        }
                        showDataBg();
                    }
                });
    }

    /**
     * Splices ad rows from advertItems into a freshly fetched page, in place, before it reaches
     * the adapter. adverSize counts every ad inserted since the ad list was last loaded, and the
     * modulo cycles through the list. Example with 3 ads and adverSize 0: a 10-item page gets ad 0
     * at index 5 and ad 1 appended, so adverSize becomes 2. The next full page gets ad 2 at index
     * 5 and ad 0 appended. A non-empty page shorter than 10 gets a single ad appended, and an
     * empty page gets none. Callers that read item.size() afterwards see the ads included.
     */
    private void addInsert(ArrayList<MediaItem> item) {
        // Without an ad list, pages pass through unchanged and adverSize stays 0, so the
        // completion checks reduce to the plain server count.
        if (advertItems != null && advertItems.size() > 0) {
            // The threshold matches the page limit of 10, so only a full page gets the two-ad
            // treatment.
            if (item.size() >= 10) {
                item.add(5, advertItems.get(adverSize % advertItems.size()).getMediaItem());
                adverSize++;
                // adverSize has already been incremented, so the appended ad is the one after the
                // ad placed at index 5 in the cycle.
                item.add(advertItems.get(adverSize % advertItems.size()).getMediaItem());
                adverSize++;
            } else if (item.size() > 0) {
                item.add(advertItems.get(adverSize % advertItems.size()).getMediaItem());
                adverSize++;
            }
        }

    }


    /**
     * A failed list request: a refresh ends the pull-down, and a load-more steps the page back and
     * lets the user try it again.
     */
    private void listFailed(boolean roll, NetError error) {
        if (roll) {
            getV().dropDown();
        } else {
            // Undoes the increment done before the request. Example: a failed request for page 3
            // leaves page at 2, so the next load-more asks for page 3 again.
            page--;
            mediaHomeListAdapter.loadMoreFail();
        }
        // Both refresh and load-more failures show the server's error message as a toast.
        ToastUtils.showToast(getV().getContext(), error.getmsg());
    }

    /**
     * Returns 1 when the first adapter row is the banner that getMeaiaAd inserted, and 0 when the
     * list is empty or starts with an ordinary item.
     */
    private int bannerRows() {
        return mediaHomeListAdapter.getData().size() > 0
                && mediaHomeListAdapter.getData().get(0).meaiaAdBean != null ? 1 : 0;
    }

    /**
     * Required by the adapter's media callback interface; secondary-comment events from the list
     * are ignored here.
     */
    @Override
    public void onSecondaryComment(CommentConfig config) {

    }

    /**
     * 获取图集
     */
    public void getInfoData(final int imageIndex, MediaItem item) {
        if (item == null) {
            return;
        }
        RequestParams params = new RequestParams("com.api.v1.infodetail");
        params.setData("fp_id", item.fp_id);
        params.setData("fp_ait_type", item.fp_ait_type);
        // The same stored ccr_id is sent under both the user_id and ccr_id keys.
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService().getInfoData(params.getParamsString())

                .compose(XApi.<BaseModel<MeaiaDataBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaDataBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaDataBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaDataBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV().getContext(), error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaDataBean> homeCommentList) {

                        MeaiaDataBean meaiaDataBean = homeCommentList.getData();
                        if (meaiaDataBean != null && meaiaDataBean.item != null) {
                            ArrayList<MeaiaDataBean.MeaiaDataItemBean> item = meaiaDataBean.item;
                            ArrayList<String> data = new ArrayList<>();
                            ArrayList<String> data_name = new ArrayList<>();
                            // The address and name lists are filled in the same order, so each
                            // name shares its index with its picture.
                            for (int i = 0; i < item.size(); i++) {
                                MeaiaDataBean.MeaiaDataItemBean bean = item.get(i);
                                data.add(bean.ip_pic);
                                data_name.add(bean.ip_pic_name);
                            }
                            Intent intent = new Intent(getV().getActivity(), ImagePagerActivity.class);
                            intent.putExtra("image_urls", data);
                            // The index comes from the tapped slot (0 to 2) and is passed on
                            // without checking it against the number of pictures returned.
                            intent.putExtra("image_index", imageIndex);
                            intent.putExtra("data", data_name);
                            getV().getActivity().startActivity(intent);
                        }

                    }
                });

    }

    /**
     * Shows the empty-state background when the adapter reports no items and hides it otherwise,
     * including when no adapter exists yet.
     */
    private void showDataBg() {
        if (mediaHomeListAdapter != null && mediaHomeListAdapter.getItemCount() <= 0) {
            getV().shwNoDataBg(true);
        } else {
            getV().shwNoDataBg(false);
        }

    }
}
