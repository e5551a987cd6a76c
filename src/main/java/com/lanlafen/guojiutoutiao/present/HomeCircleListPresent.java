/*
 * Drives the home circle feed screen: it builds the post adapter and the recommended-user adapter,
 * loads pages of posts, and turns taps on posts into screen launches, like requests, follow
 * requests or shares. getCircleList chooses between a followed-users feed and a general feed based
 * on order, then fills or extends the post adapter and updates the fragment's empty or login
 * views. Like and follow responses, and the public refresh methods that other screens can call,
 * edit the items already held by the adapters in place and then redraw. Both adapter getters must
 * run before any load or click, because every callback reads circleAdapter or
 * commendFriendAdapter. setType should run before loading, since order picks the endpoint and the
 * rules for empty lists and follow changes.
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
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleCommendUserBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleItem;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleListBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.FollowBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.PostInfo;
import com.lanlafen.guojiutoutiao.net.entity.circle.ReplyLikeBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaAdItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.net.entity.shop.GoodsBean;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.ui.activity.AdvertisingActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CircleDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CircleFriendDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePersonDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsH5Activity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPlayActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeCircleAdapter;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeCommendFriendAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeCircleListFragment;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.SharePopDialog;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.JumpAppUtils;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to HomeCircleListFragment through getV(); it also registers itself as the item
 * and child click listener of the post adapter it creates.
 */
public class HomeCircleListPresent extends XPresent<HomeCircleListFragment> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Page of the last feed request. It is reset to 1 on pull-down and incremented before a
     * load-more request; a failed load-more decrements it again, so the next attempt asks for the
     * same page.
     */
    private int page = 1;
    /**
     * Sent to the server as the feed order; the value "atten" also switches to the followed-users
     * endpoint and changes how empty lists and follow results are shown.
     */
    private String order = "";
    private HomeCircleAdapter circleAdapter;
    private String name = "";

    //返回数据列表
    public HomeCircleAdapter getCircleAdapter() {
        ArrayList<CircleItem> list = new ArrayList<>();
        circleAdapter = new HomeCircleAdapter(getV().getActivity(), list);
        circleAdapter.setOnItemChildClickListener(this);
        circleAdapter.setOnItemClickListener(this);
        return circleAdapter;
    }

    private HomeCommendFriendAdapter commendFriendAdapter;

    //返回推荐好友
    public HomeCommendFriendAdapter getCommendFriendAdapter() {
        ArrayList<CircleCommendUserBean.CommendUser> list = new ArrayList<>();
        commendFriendAdapter = new HomeCommendFriendAdapter(R.layout.item_attention_commend, list);

        commendFriendAdapter
                .setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (UserCenter.jumpLogIn(getV().getActivity())) {
                            CircleCommendUserBean.CommendUser item = commendFriendAdapter.getItem(position);
                            // The loader sets every entry to "0" and a successful follow sets it
                            // to "1", so tapping a user who is already followed sends no second
                            // request.
                            if (!item.attention_atate.equals("1")) {
                                Follow(item.ccp_user_id);
                            }
                        }
                    }
                });
        return commendFriendAdapter;
    }

    /**
     * Stores the feed order and name for the next getCircleList call; the current list is not
     * reloaded here.
     */
    public void setType(String order, String name) {
        this.order = order;
        this.name = name;
    }

    /**
     * isDrow true reloads from page 1 and replaces the list, false appends the next page.
     * checkLogin matters only for order "atten": when true the followed-users endpoint is used
     * behind a login check, and when false the general endpoint is called with order "atten".
     */
    public void getCircleList(boolean isDrow, boolean checkLogin) {
        if (isDrow) {
            page = 1;
        } else {
            page++;
        }
        RequestParams params = null;

        if (order.equals("atten") && checkLogin) {//关注列表
            // A logged-out user on the followed feed sees the login view and no request is sent.
            if (!UserCenter.isLogIn()) {
                getV().showLoginView(true);
                return;
            } else {
                getV().showLoginView(false);
            }
            // Followed-users feed, asked for in pages of 10 for the current user id.
            params = new RequestParams("com.api.v1.circle.myFollowPost");
            params.setData("user_id", UserCenter.getCcr_id());
            params.setData("page", page);
            params.setData("limit", "10");
        } else {//全部列表
            // General feed, also in pages of 10, with the order value and the fixed tip_id passed
            // through to the server.
            params = new RequestParams("com.api.circle.home");
            params.setData("order", order);
            params.setData("userId", UserCenter.getCcr_id());
            params.setData("page", page);
            params.setData("limit", "10");
            params.setData("tip_id", "1");
        }

        // getApiTransformer is applied first, then the scheduler, then bindToLifecycle, which ties
        // the subscription to the fragment's lifecycle.
        Api.getGankService()
                .getCircleList(params.getParamsString())
                .compose(XApi.<BaseModel<CircleListBean>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<CircleListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<CircleListBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The refresh indicator is stopped on every failure; only load-more
                        // failures also roll back page and mark the load-more footer as failed.
                        getV().dropDown();
                        if (!isDrow) {
                            page--;
                            circleAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getV().getContext(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<CircleListBean> data) {
                        CircleListBean circleListBean = data.getData();
                        // A null body or a null item list ends paging without touching the items
                        // already shown.
                        if (circleListBean != null && circleListBean.item != null) {
                            ArrayList<CircleItem> listbean = circleListBean.item;
                            if (isDrow) {
                                getV().dropDown();
                                circleAdapter.setNewData(listbean);
                            } else {
                                circleAdapter.addData(listbean);
                            }
                            // Paging continues only while fewer than count items are held and the
                            // page was not empty. Example with count 25: after pages of 10 and 10,
                            // 20 < 25 keeps paging; a third page of 5 brings it to 25, so
                            // loadMoreEnd is called.
                            if (circleAdapter.getData().size() < circleListBean.count && listbean.size() != 0) {
                                circleAdapter.loadMoreComplete();
                            } else {
                                circleAdapter.loadMoreEnd();
                            }
                        } else {
                            circleAdapter.loadMoreEnd();
                        }
                        // An empty followed feed shows the login view instead of the no-data
                        // background; any other empty feed shows the no-data background.
                        if (circleAdapter.getItemCount() <= 0) {
                            if (order.equals("atten")) {
                                getV().showLoginView(true);
                            } else {
                                getV().shwNoDataBg(true);
                            }
                        } else {
                            getV().shwNoDataBg(false);
                        }
                    }
                });
    }

    /**
     * Loads the recommended users for the current user id; failures are ignored, and the list is
     * replaced only on success.
     */
    public void getCommendUserList() {
        RequestParams params = new RequestParams("com.api.v1.circle.getFollowUser");
        params.setData("user_id", UserCenter.getCcr_id());
        Api.getGankService().getCommendUser(params.getParamsString())
                .compose(XApi.<BaseModel<CircleCommendUserBean>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<CircleCommendUserBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<CircleCommendUserBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel<CircleCommendUserBean> data) {
                        List<CircleCommendUserBean.CommendUser> item = data.getData().item;
                        // Every user is marked "0" (not followed) before display, whatever the
                        // server sent, so the follow button always starts in the unfollowed state.
                        for (CircleCommendUserBean.CommendUser commendUser : item) {
                            commendUser.attention_atate = "0";
                        }

                        commendFriendAdapter.setNewData(data.getData().item);
                    }
                });

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Posts whose ccp_id ends with "-" ignore all child taps; onItemClick applies the same
        // check to taps on the whole row.
        CircleItem item = circleAdapter.getItem(position);
        if (item.ccp_id.endsWith("-")) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_ccr_avater://跳转到好友个人中心
                gotoUserCenter(item);
                break;
            case R.id.tv_love://关注好友状态
                if (UserCenter.jumpLogIn(getV().getActivity())) {
                    Follow(item.ccp_user_id);
                }
                break;
            case R.id.view_share_medai://资讯  点击
                if (item.getShareMediaItem() != null) {
                    jumpDetailsPage(item.getShareMediaItem());
                }
                break;
            case R.id.view_play://播放视频
                // The first photo is passed as the video cover when there is one, otherwise an
                // empty cover string.
                if (item.getPhotoList().size() != 0) {
                    gotoVideoPlay(item.ccp_video, item.getPhotoList().get(0));
                } else {
                    gotoVideoPlay(item.ccp_video, "");
                }
                break;
            case R.id.view_share://分享
                shareItem(item);
                break;
            case R.id.view_comment://评论
                gotoDetial(item);
                break;
            case R.id.view_like:
                //点赞评论
                if (UserCenter.jumpLogIn(getV().getActivity())) {
                    // Toggle: a post currently liked ("1") sends "0" to unlike, and any other
                    // value, including empty, sends "1" to like.
                    if (!TextUtils.isEmpty(item.pl_is_good) && item.pl_is_good.equals("1")) {
                        ReplyLike(item.ccp_id, "0", position);
                    } else {
                        ReplyLike(item.ccp_id, "1", position);
                    }
                }
                break;

        }
    }

    /**
     * With an empty video URL a toast is shown and no player is started; the extras use the keys
     * "vedio_url" and "vedio_img".
     */
    private void gotoVideoPlay(String video_url, String vedio_img) {
        if (TextUtils.isEmpty(video_url)) {
            ToastUtils.showToast(getV().getActivity(), "视屏连接出错无法播放");
            return;
        }
        Intent intent = new Intent(getV().getActivity(), VideoPlayActivity.class);
        intent.putExtra("vedio_url", video_url);
        intent.putExtra("vedio_img", vedio_img);
        getV().startActivity(intent);
    }

    /**
     * Chooses the detail screen by fp_ait_type: 0 opens an H5 page when fp_source_type is "2" and
     * the native detail page otherwise, 1 opens nothing, 2 opens the native detail page, and 3
     * goes through ad handling; any other type opens nothing.
     */
    private void jumpDetailsPage(MediaItem mediaItem) {
        int fp_ait_type = mediaItem.getFp_ait_type();
        String fp_id = mediaItem.fp_id;
        if (fp_ait_type == 0) {
            String fp_source_type = mediaItem.fp_source_type;
            if (!TextUtils.isEmpty(fp_source_type) && fp_source_type.equals("2")) {
                Intent intent = new Intent(getV().getActivity(), InforDetailsH5Activity.class);
                intent.putExtra("url", mediaItem.setNumberLink());
                // The H5 screen receives action 1002, while ad links in onAdJump pass 1001 to
                // ShowWebActivity.
                intent.putExtra("action", 1002);
                intent.putExtra("title", mediaItem.fp_title);
                intent.putExtra("imageUrl", mediaItem.getBgUserListbg());
                intent.putExtra("detial_data", mediaItem);
                getV().startActivity(intent);
            } else {
                Intent intent = new Intent(getV().getActivity(), InforDetailsActivity.class);
                intent.putExtra("id", fp_id);
                intent.putExtra("type", String.valueOf(fp_ait_type));
                intent.putExtra("detial_data", mediaItem);
                getV().startActivity(intent);
            }
        } else if (fp_ait_type == 1) {
            //类型1不跳转
        } else if (fp_ait_type == 2) {//资讯
            Intent intent = new Intent(getV().getActivity(), InforDetailsActivity.class);
            intent.putExtra("id", fp_id);
            intent.putExtra("type", String.valueOf(mediaItem.fp_ait_type));
            intent.putExtra("detial_data", mediaItem);
            getV().startActivity(intent);
        } else if (fp_ait_type == 3) {//广告
            // An ad item attached to the media item takes priority; the plain web page for
            // fp_origin_url is used only when none is attached.
            if (mediaItem.homeAdvertItem != null) {
                onAdJump(mediaItem.homeAdvertItem);
                return;
            }
            Intent intent = new Intent(getV().getActivity(), ShowWebActivity.class);
            intent.putExtra("url", mediaItem.fp_origin_url);
            intent.putExtra("title", mediaItem.fp_title);
            intent.putExtra("detial_data", mediaItem);
            getV().startActivity(intent);
        }
    }

    /**
     * Routes an ad by adr_way: "url" opens the in-app web view, "content" opens
     * AdvertisingActivity, and "detail" or "shop" open the external browser and return early. Only
     * "shop" is matched ignoring case; any other value leaves intent null, so nothing is started.
     */
    private void onAdJump(MeaiaAdItemBean homeAdvertItem) {
        if (homeAdvertItem != null) {
            Intent intent = null;
            Map<String, String> map = new HashMap<>();
            String adr_way = homeAdvertItem.adr_way;
            if (adr_way.equals("url")) {//链接
                intent = new Intent(getV().getActivity(), ShowWebActivity.class);
                map.put("ad_id", homeAdvertItem.adr_id);
                // The ad id is handed to the URL helper together with the ad URL ending in "?",
                // and the same newUrl goes into both the url extra and the bundle, so both carry
                // the same address.
                String newUrl = StringUtils.setWebWeiwUrl(homeAdvertItem.getAdvUrl() + "?", map);
                intent.putExtra("url", newUrl);
                intent.putExtra("title", "");
                intent.putExtra("detial_data", homeAdvertItem.getMediaItem());
                intent.putExtra("action", 1001);
                // The bundle carries the ad's title, image, URL and id under the "data" extra,
                // separately from the top-level extras.
                Bundle bundle = new Bundle();
                bundle.putString("title", homeAdvertItem.adr_title);
                bundle.putString("imageUrl", homeAdvertItem.getBgImageUrl());
                bundle.putString("url", newUrl);
                bundle.putString("ad_id", homeAdvertItem.adr_id);
                intent.putExtra("data", bundle);
            } else if (adr_way.equals("content")) {//内容
                intent = new Intent(getV().getActivity(), AdvertisingActivity.class);
                intent.putExtra("data", homeAdvertItem.getAdr_desc());
                intent.putExtra("type", "content");
                intent.putExtra("time", homeAdvertItem.adr_create_time);
            } else if (adr_way.equals("detail")) {//广告详情
                GoodsBean shopListBean = new GoodsBean();
                shopListBean.setSim_desc_content("");
                shopListBean.setDsp_id("");
                shopListBean.setSim_name("");
                shopListBean.setSim_photo("");
                shopListBean.setSim_id(homeAdvertItem.adr_product_id);
                JumpAppUtils.jumapBrowser("http://www.mall.example/consume.html");
                return;
            } else if (adr_way.equalsIgnoreCase("shop")) {//商城 跳转到商城
                JumpAppUtils.jumapBrowser("http://www.mall.example/consume.html");
                return;
            }
            if (intent != null) {
                getV().getActivity().startActivity(intent);
            }
        }
    }

    //跳转到个人中心
    public void gotoUserCenter(CircleItem item) {
        if (item.ccp_user_id.equals(UserCenter.getCcr_id())) {
            Intent intent = new Intent(getV().getActivity(), CirclePersonDetialActivity.class);
            getV().startActivity(intent);
        } else {
            Intent intent = new Intent(getV().getActivity(), CircleFriendDetialActivity.class);
            intent.putExtra("friend_user_id", item.ccp_user_id);
            getV().startActivity(intent);
        }
    }

    /**
     * Opening post details requires login; the screen receives a PostInfo built from the feed item
     * rather than the item itself.
     */
    public void gotoDetial(CircleItem circleItem) {
        if (UserCenter.jumpLogIn(getV().getActivity())) {
            Intent intent = new Intent(getV().getActivity(), CircleDetialActivity.class);
            PostInfo postInfo = getPostInfo(circleItem);
            intent.putExtra("data", postInfo);
            getV().startActivity(intent);
        }
    }

    /**
     * Copies fields one by one from the feed item into a PostInfo, so any CircleItem field not
     * listed here never reaches the detail screen.
     */
    private PostInfo getPostInfo(CircleItem item) {
        PostInfo postInfo = new PostInfo();
        postInfo.at_user_id = item.at_user_id;
        postInfo.at_user_name = item.ccp_user_name;
        postInfo.ccp_bad_count = item.ccp_bad_count;
        postInfo.ccp_city_name = item.ccp_city_name;
        postInfo.ccp_comment_count = item.ccp_comment_count;
        postInfo.ccp_content = item.ccp_content;
        postInfo.ccp_create_time = item.ccp_create_time;
        postInfo.ccp_good_count = item.ccp_good_count;
        postInfo.ccp_id = item.ccp_id;
        postInfo.ccp_post_pic = item.ccp_post_pic;
        postInfo.ccp_province_name = item.ccp_province_name;
        postInfo.ccp_reprint_count = item.ccp_reprint_count;
        postInfo.ccp_sex = item.ccp_sex;
        postInfo.ccp_stt = item.ccp_stt;
        postInfo.ccp_user_id = item.ccp_user_id;
        postInfo.ccp_user_name = item.ccp_user_name;
        postInfo.ccu_follow_status = item.ccu_follow_status;
        postInfo.cpp_path = item.cpp_path;
        postInfo.pl_is_good = item.pl_is_good;
        postInfo.space_time = item.space_time;
        postInfo.ccp_type = item.ccp_type;
        postInfo.ccp_video = item.ccp_video;
        postInfo.ccp_share_content = item.ccp_share_content;
        return postInfo;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on the whole row opens details; posts with an id ending in "-" are skipped, as in
        // onItemChildClick.
        CircleItem circleItem = circleAdapter.getItem(position);
        if (circleItem.ccp_id.endsWith("-")) {
            return;
        }
        gotoDetial(circleItem);
    }

    /**
     * The last post prepared for sharing; the dialog callback reads it at tap time, which is why
     * shareItem replaces it before showing the dialog.
     */
    private ShareModel shareModel;
    private SharePopDialog sharePopDialog;
    private PlatformShareManager platformShareManager;

    /**
     * The dialog is created once and reused, so the callback is registered only once. Its flag 0
     * shares to WeChat friends, and any other flag shares to Moments.
     */
    private void showShareDialog() {
        if (sharePopDialog == null) {
            sharePopDialog = new SharePopDialog(getV().getActivity());
            sharePopDialog.setShareCallback(new SharePopDialog.ShareCallback() {
                @Override
                public void sharingMethod(int flag) {
                    if (shareModel != null) {
                        shareModel.setShareName(flag == 0 ? Wechat.NAME : WechatMoments.NAME);
                        getShareModel(shareModel);
                    }
                }
            });
        }
        sharePopDialog.show();
        // Called after show() each time the dialog opens, not only when it is first created.
        sharePopDialog.setWineCircleGone();
    }

    /**
     * The share manager is created lazily on the first share, and a share goes out only when the
     * model has a non-empty URL.
     */
    private void getShareModel(ShareModel model) {
        if (platformShareManager == null) {
            platformShareManager = new PlatformShareManager();
            platformShareManager.setPlatformActionListener(null);
        }
        if (model != null && !TextUtils.isEmpty(model.getUrl())) {
            platformShareManager.share(model);
        }
    }

    private void shareItem(CircleItem item) {
        // Share text is built from the post content and its mentioned user; when that yields empty
        // text, a fixed default text is used.
        String text = StringUtils.setDataContext(item.ccp_content, item.at_user_name, item.at_user_id);
        if (TextUtils.isEmpty(text)) {
            text = "\u9047\u89c1\u4e0d\u4e00\u6837\u7684\u9152\u53cb\uff0c\u54c1\u9152\u62fc\u9152\uff0c\u7ea6part\uff0c\u4f60\u60f3\u8981\u7684\uff0c\u5c0f\u559d\u4e24\u676fAPP\u5168\u90fd\u6709\uff0c\u5feb\u6765\u52a0\u5165\u6211\u4eec\u5bfb\u627e\u4e0e\u4f60\u6709\u7f18\u7684\u9152\u53cb\u5427\uff01";
        }
        // The shared link carries the post id as post_id, so the shared page can open this
        // specific post.
        String url = "https://share.example/?origin=h5#/postDetails?post_id=" + item.ccp_id;
        shareModel = new ShareModel();
        shareModel.setText(text);
        shareModel.setTitle("\u56fd\u9152\u5934\u6761");
        // The first post photo becomes the share image; a post without photos uses
        // DataUtils.imageCircleUrl.
        if (item.getPhotoList().size() > 0) {
            shareModel.setImageUrl(item.getPhotoList().get(0));
        } else {
            shareModel.setImageUrl(DataUtils.imageCircleUrl);
        }
        shareModel.setUrl(url);
        showShareDialog();
    }

    /**
     * 喜欢或不喜欢
     */
    public void ReplyLike(String postId, String isGood, int posistion) {
        final CircleItem likeItem = circleAdapter.getItem(posistion);
        RequestParams params = new RequestParams("com.api.circle.postLike");
        params.setData("post_id", postId);
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("is_good", isGood);
        Api.getGankService().getReplyLike(params.getParamsString())
                .compose(XApi.<BaseModel<ReplyLikeBean>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<ReplyLikeBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ReplyLikeBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV().getActivity(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<ReplyLikeBean> data) {
                        if (likeItem == null) {
                            return;
                        }
                        // ccp_good_count must hold an integer string. Example: count "12" with
                        // isGood "1" becomes "13" and pl_is_good becomes "1"; isGood "0" with a
                        // non-empty pl_is_good gives "11".
                        int goodCount = Integer.parseInt(likeItem.ccp_good_count);
                        if (!TextUtils.isEmpty(likeItem.pl_is_good) && isGood.equals("0")) {
                            likeItem.pl_is_good = "0";
                            likeItem.ccp_good_count = String.valueOf(goodCount - 1);
                        } else {
                            likeItem.pl_is_good = "1";
                            likeItem.ccp_good_count = String.valueOf(goodCount + 1);
                        }
                        int index = circleAdapter.getData().indexOf(likeItem);
                        // A post that left the list while the request was running gives index -1,
                        // so no row is redrawn.
                        if (index >= 0) {
                            circleAdapter.notifyItemChanged(index);
                        }
                    }
                });

    }

    /**
     * Sends a cancel-follow for userId through the same followUser service call as Follow, only
     * with a different action name, and passes the returned followStatus to refreshAttention.
     */
    private void CancelFollow(String userId) {
        RequestParams params = new RequestParams("com.api.circle.cancelFollow");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("follow_user_id", userId);
        Api.getGankService()
                .followUser(params.getParamsString())
                .compose(XApi.<BaseModel<FollowBean>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<FollowBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FollowBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV().getActivity(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<FollowBean> data) {
                        FollowBean followBean = data.getData();
                        refreshAttention(userId, followBean.followStatus);
                    }
                });
    }

    /**
     * Shared by post-row and recommended-user taps; the server's followStatus, not an assumed
     * value, decides how the lists change.
     */
    private void Follow(String userId) {
        RequestParams params = new RequestParams("com.api.circle.follow");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("follow_user_id", userId);
        Api.getGankService()
                .followUser(params.getParamsString())
                .compose(XApi.<BaseModel<FollowBean>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<FollowBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FollowBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV().getActivity(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<FollowBean> data) {
                        FollowBean followBean = data.getData();
                        refreshAttention(userId, followBean.followStatus);
                    }
                });
    }

    //刷新关注
    public void refreshAttention(String photoUserId, String attentionState) {
        if (order.equals("atten")) {
            //加 删除只在关注列表中生效
            if (attentionState != null && attentionState.equals("1")) {//已关注
                List<CircleCommendUserBean.CommendUser> data = commendFriendAdapter.getData();
                for (CircleCommendUserBean.CommendUser datum : data) {
                    if (datum.ccp_user_id.equals(photoUserId)) {
                        datum.attention_atate = "1";
                    }
                }
                commendFriendAdapter.notifyDataSetChanged();
            } else {
                // The list is rebuilt without the unfollowed user's posts rather than edited in
                // place, and setNewData then swaps it in.
                ArrayList<CircleItem> list = new ArrayList<>();
                for (CircleItem datum : circleAdapter.getData()) {
                    if (!datum.ccp_user_id.equals(photoUserId)) {
                        list.add(datum);
                    }
                }
                circleAdapter.setNewData(list);
                if (circleAdapter.getItemCount() <= 0) {
                    getV().showLoginView(true);
                }
            }
        } else {
            //no atten
            List<CircleItem> data = circleAdapter.getData();
            for (CircleItem datum : data) {
                if (datum.ccp_user_id.equals(photoUserId)) {
                    datum.ccu_follow_status = attentionState;
                }
            }
            circleAdapter.notifyDataSetChanged();
        }
    }

    //刷新评论
    public void refreshComment(String postId) {
        // Adds one to the comment count of each post with this id, then redraws the whole list; an
        // empty list is left alone.
        if (circleAdapter.getItemCount() <= 0) {
            return;
        }
        List<CircleItem> data = circleAdapter.getData();
        for (CircleItem datum : data) {
            if (datum.ccp_id.equals(postId)) {
                datum.ccp_comment_count = String.valueOf(Integer.parseInt(datum.ccp_comment_count) + 1);
            }
        }
        circleAdapter.notifyDataSetChanged();
    }

    //刷新点赞
    public void refreshLike(String postId, String isGood) {
        if (circleAdapter.getItemCount() <= 0) {
            return;
        }
        List<CircleItem> data = circleAdapter.getData();
        for (CircleItem datum : data) {
            if (datum.ccp_id.equals(postId)) {
                int goodCount = Integer.parseInt(datum.ccp_good_count);
                if (!TextUtils.isEmpty(isGood) && isGood.equals("0")) {
                    datum.pl_is_good = "0";
                    datum.ccp_good_count = String.valueOf(goodCount - 1);
                } else {
                    datum.pl_is_good = "1";
                    datum.ccp_good_count = String.valueOf(goodCount + 1);
                }
            }
        }
        circleAdapter.notifyDataSetChanged();
    }

    //刷新发表
    public void refreshPost(String posyId) {
        if (circleAdapter.getItemCount() <= 0) {
            return;
        }

        if (!order.equals("atten")) {//no atten
            ArrayList<CircleItem> list = new ArrayList<>();
            List<CircleItem> data = circleAdapter.getData();
            for (CircleItem datum : data) {
                if (!datum.ccp_id.equals(posyId)) {
                    list.add(datum);
                }
            }
            circleAdapter.setNewData(list);
        }

    }

    /**
     * Puts a new post at the top of feeds other than the followed feed, where it is not added.
     */
    public void addPost(CircleItem ccr_post_id) {
        if (!order.equals("atten")) {//no atten
            circleAdapter.addData(0, ccr_post_id);
        }
    }
}
