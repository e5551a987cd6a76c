/*
 * Drives a fragment that lists one user's circle posts. It builds the list adapter, fetches pages
 * of posts from the server, and reacts to taps on a post or on its avatar, comment, like, share,
 * video and shared-media areas. getCircleAdapter has to run before getCircleList or any refresh
 * method, because they all use the adapter it stores. setUserId sets the profile whose posts are
 * requested. The page counter is shared between requests, likes go to the server and are announced
 * on the event bus, and refreshLike, refreshAttention and refreshComment patch loaded items in
 * place and redraw the list.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.event.BusProvider;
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
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleItem;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleListBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.PostInfo;
import com.lanlafen.guojiutoutiao.net.entity.circle.ReplyLikeBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaAdItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.net.entity.shop.GoodsBean;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.ui.activity.AdvertisingActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CircleDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsH5Activity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPlayActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.FriendDetialAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.FriendPostListFragment;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.SharePopDialog;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.JumpAppUtils;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FriendPostListPresent extends XPresent<FriendPostListFragment> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Number of the page last requested; it starts at 1 and only getCircleList and its failure
     * callback move it.
     */
    private int page = 1;

    private FriendDetialAdapter circleAdapter;
    /**
     * Id of the user whose posts are listed, sent as userId; it stays empty until setUserId is
     * called.
     */
    private String ccp_user_id = "";
    private PlatformShareManager platformShareManager;
    /**
     * Share content built by shareItem and read later by the dialog callback, so it always holds
     * the post the user chose to share most recently.
     */
    private ShareModel shareModel;
    /**
     * Created on the first share and reused for later shares.
     */
    private SharePopDialog sharePopDialog;

    /**
     * Creates a fresh adapter over an empty list, registers this presenter for both row clicks and
     * child clicks, and stores the adapter in circleAdapter. Calling it again replaces the stored
     * adapter.
     */
    public FriendDetialAdapter getCircleAdapter() {
        ArrayList<CircleItem> list = new ArrayList<>();
        circleAdapter = new FriendDetialAdapter(getV().getActivity(), list);
        circleAdapter.setOnItemClickListener(this);
        circleAdapter.setOnItemChildClickListener(this);
        return circleAdapter;
    }

    public void setUserId(String ccr_user_id) {
        this.ccp_user_id = ccr_user_id;

    }

    /**
     * isDrow true means pull-to-refresh: page is reset to 1 and the results replace the list.
     * False requests the next page and appends it. Example: after page 1 a load-more requests page
     * 2; if that fails, onFail sets page back to 1, so the next attempt asks for page 2 again.
     */
    public void getCircleList(final boolean isDrow) {
        if (!isDrow) {
            page = page + 1;
        } else {
            page = 1;
        }
        RequestParams requestParams = new RequestParams("com.api.circle.myPost");
        requestParams.setData("userId", ccp_user_id);
        // The signed-in user's id goes in post_user_id, while userId carries the id of the profile
        // being listed.
        requestParams.setData("post_user_id", UserCenter.getCcr_id());
        requestParams.setData("page", page);
        requestParams.setData("limit", "10");
        Api.getGankService().getPersonPostList(requestParams.getParamsString())
                .compose(XApi.<BaseModel<CircleListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<CircleListBean>>getScheduler())
                .compose(((FriendPostListFragment) getV()).<BaseModel<CircleListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<CircleListBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                        ToastUtils.showToast(getV().getActivity(), error.getmsg());
                        // A failed load-more undoes its page increment and marks the footer as
                        // failed. A failed refresh only stops the pull-down indicator and leaves
                        // page at 1.
                        if (!isDrow) {
                            page = page - 1;
                            circleAdapter.loadMoreFail();
                        } else {
                            getV().dropDown();
                        }

                    }

                    @Override
                    public void onNext(BaseModel<CircleListBean> result) {
                        CircleListBean circleListBean = result.getData();
                        if (circleListBean != null && circleListBean.item != null) {
                            ArrayList<CircleItem> list = circleListBean.item;
                            if (isDrow) {
                                getV().dropDown();
                                circleAdapter.setNewData(list);
                            } else {
                                circleAdapter.addData(list);
                            }
                            // More pages are offered only while fewer items are loaded than the
                            // server's count and this page was non-empty. Example: count 25 with
                            // 10 items per page gives 10 and then 20 loaded, both under 25, so
                            // loading continues; the third page brings 25 and ends it. An empty
                            // page also ends loading even if the count was not reached.
                            if (circleAdapter.getData().size() < circleListBean.count && list.size() != 0) {
                                circleAdapter.loadMoreComplete();
                            } else {
                                circleAdapter.loadMoreEnd();
                            }

                        } else {
                            // A missing body or item list is treated as the end of the list.
                            circleAdapter.loadMoreEnd();
                        }
                        // The no-data background is shown when the adapter has no rows after this
                        // response and hidden otherwise.
                        if (circleAdapter != null && circleAdapter.getItemCount() <= 0) {
                            getV().shwNoDataBg(true);
                        } else {
                            getV().shwNoDataBg(false);
                        }
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's data, and each case below acts on this post according to
        // which child view was tapped.
        CircleItem circleItem = circleAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_ccr_avater:
                gotoDetial(circleItem);
                break;
            case R.id.view_comment://跳转到详情
                gotoDetial(circleItem);
                break;
            case R.id.view_like://点赞
                // jumpLogIn lets the like go ahead only for a signed-in user. The request sends
                // the opposite of the current state: pl_is_good "1" sends "0" (unlike), and any
                // other value, including empty, sends "1".
                if (UserCenter.jumpLogIn(getV().getActivity())) {
                    if (!TextUtils.isEmpty(circleItem.pl_is_good) && circleItem.pl_is_good.equals("1")) {//已点赞
                        ReplyLike(circleItem.ccp_id, "0", position);
                    } else {
                        ReplyLike(circleItem.ccp_id, "1", position);
                    }
                }
                break;
            case R.id.view_share://分享动态
                shareItem(circleItem);
                break;
            case R.id.view_play://播放视屏
                // The first photo, if there is one, is passed as the video's cover image; with no
                // photos an empty string is sent.
                if (circleItem.getPhotoList().size() != 0) {
                    gotoVideoPlay(circleItem.ccp_video, circleItem.getPhotoList().get(0));
                } else {
                    gotoVideoPlay(circleItem.ccp_video, "");
                }
                //不中断，继续打开分享的自媒体
            case R.id.view_share_medai://跳转自媒体详情
                // Also reached from view_play, so a post with both a video and shared media starts
                // the player and then the media detail screen.
                if (circleItem.getShareMediaItem() != null) {
                    jumpDetailsPage(circleItem.getShareMediaItem());
                }
                break;

        }
    }

    /**
     * Picks the detail screen from the media item's type. Type 0 opens the H5 screen when
     * fp_source_type is "2" and the native article screen otherwise. Type 2 opens the native
     * screen with the type passed along. Type 3 goes through ad handling when an ad is attached
     * and opens a web view otherwise. Type 1 and any other value open nothing.
     */
    private void jumpDetailsPage(MediaItem item) {
        int type = item.getFp_ait_type();
        String id = item.fp_id;
        if (type == 0) {//图文咨询详情
            String fp_source_type = item.fp_source_type;
            //H5的内容
            if (!TextUtils.isEmpty(fp_source_type) && fp_source_type.equals("2")) {
                Intent intent = new Intent(getV().getActivity(), InforDetailsH5Activity.class);
                // The url comes from the item's setNumberLink, and action 1002 travels with it to
                // the H5 screen.
                intent.putExtra("url", item.setNumberLink());
                intent.putExtra("action", 1002);
                intent.putExtra("title", item.fp_title);
                intent.putExtra("imageUrl", item.getBgUserListbg());
                intent.putExtra("detial_data", item);
                getV().startActivity(intent);

            } else {
                Intent intent = new Intent(getV().getActivity(), InforDetailsActivity.class);
                intent.putExtra("id", id);
                // The type is passed as text, so 0 is sent as "0".
                intent.putExtra("type", type + "");
                intent.putExtra("detial_data", item);
                getV().startActivity(intent);
            }
        } else if (type == 1) {//视屏详情，不处理

        } else if (type == 2) {
            //频道列表
            Intent intent = new Intent(getV().getActivity(), InforDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", item.fp_ait_type + "");
            intent.putExtra("detial_data", item);
            getV().startActivity(intent);
        } else if (type == 3) {
            if (item.homeAdvertItem != null)
                onAdJump(item.homeAdvertItem);
            else {
                //图文混排  H5界面
                Intent intent = new Intent(getV().getActivity(), ShowWebActivity.class);
                intent.putExtra("url", item.fp_origin_url);
                intent.putExtra("title", item.fp_title);
                intent.putExtra("detial_data", item);
                getV().startActivity(intent);
            }
        }
    }


    /**
     * Dispatches on adr_way. "url" opens the web screen with the ad id added as a query parameter,
     * and "content" opens the ad screen with the description and creation time. "detail" and
     * "shop" (the second matched without regard to case) open a fixed external page in the browser
     * and return. Any other value leaves adIntent null, so nothing opens. adr_way must be
     * non-null, since equals is called on it.
     */
    private void onAdJump(MeaiaAdItemBean meaiaAdItemBean) {
        if (meaiaAdItemBean != null) {
            Intent adIntent = null;
            Map<String, String> map = new HashMap<String, String>();
            String typeId = meaiaAdItemBean.adr_way;
            if (typeId.equals("url")) {//跳转到网页
                adIntent = new Intent(getV().getActivity(), ShowWebActivity.class);
                map.put("ad_id", meaiaAdItemBean.adr_id);
                // The link is the ad's url followed by "?" and the map's entries, and the map
                // holds only ad_id.
                String url = StringUtils.setWebWeiwUrl(meaiaAdItemBean.getAdvUrl() + "?", map);
                adIntent.putExtra("url", url);
                adIntent.putExtra("title", "");
                adIntent.putExtra("detial_data", meaiaAdItemBean.getMediaItem());
                adIntent.putExtra("action", 1001);
                // The title, image, url and ad id are also bundled under "data", alongside the
                // top-level extras.
                Bundle b = new Bundle();
                b.putString("title", meaiaAdItemBean.adr_title);
                b.putString("imageUrl", meaiaAdItemBean.getBgImageUrl());
                b.putString("url", url);
                b.putString("ad_id", meaiaAdItemBean.adr_id);
                adIntent.putExtra("data", b);
            } else if (typeId.equals("content")) {
                adIntent = new Intent(getV().getActivity(), AdvertisingActivity.class);
                adIntent.putExtra("data", meaiaAdItemBean.getAdr_desc());
                adIntent.putExtra("type", "content");
                adIntent.putExtra("time", meaiaAdItemBean.adr_create_time);
            } else if (typeId.equals("detail")) {
                GoodsBean itemBean = new GoodsBean();
                itemBean.setSim_desc_content("");
                itemBean.setDsp_id("");
                itemBean.setSim_name("");
                itemBean.setSim_photo("");
                itemBean.setSim_id(meaiaAdItemBean.adr_product_id);
                String url = "http://www.winemall.example/consume.html";
                JumpAppUtils.jumapBrowser(url);
                return;
            } else if (typeId.equalsIgnoreCase("shop")) {
                String url = "http://www.winemall.example/consume.html";
                JumpAppUtils.jumapBrowser(url);
                return;
            }
            if (adIntent != null) {
                getV().startActivity(adIntent);
            }
        }
    }

    public void gotoDetial(CircleItem item) {
        // Opens the post detail only for a signed-in user, passing a PostInfo copy of the post
        // rather than the list item itself.
        if (UserCenter.jumpLogIn(getV().getActivity())) {
            Intent intent = new Intent(getV().getActivity(), CircleDetialActivity.class);
            intent.putExtra("data", getPostInfo(item));
            getV().startActivity(intent);
        }

    }

    /**
     * 播放动态中的视屏
     */

    private void gotoVideoPlay(String vedio_url, String vedio_img) {
        // A null or empty video url shows an error toast instead of opening the player.
        if (!TextUtils.isEmpty(vedio_url)) {
            Intent intent = new Intent(getV().getActivity(), VideoPlayActivity.class);
            intent.putExtra("vedio_url", vedio_url);
            intent.putExtra("vedio_img", vedio_img);
            getV().startActivity(intent);
        } else {
            ToastUtils.showToast(getV().getActivity(), "视屏连接出错无法播放");
        }
    }

    private PostInfo getPostInfo(CircleItem item) {
        // Copies the post's fields one by one into a new PostInfo; at_user_name is filled from
        // ccp_user_name.
        PostInfo item1 = new PostInfo();
        item1.at_user_id = item.at_user_id;
        item1.at_user_name = item.ccp_user_name;
        item1.ccp_bad_count = item.ccp_bad_count;
        item1.ccp_city_name = item.ccp_city_name;
        item1.ccp_comment_count = item.ccp_comment_count;
        item1.ccp_content = item.ccp_content;
        item1.ccp_create_time = item.ccp_create_time;
        item1.ccp_good_count = item.ccp_good_count;
        item1.ccp_id = item.ccp_id;
        item1.ccp_post_pic = item.ccp_post_pic;
        item1.ccp_province_name = item.ccp_province_name;
        item1.ccp_reprint_count = item.ccp_reprint_count;
        item1.ccp_sex = item.ccp_sex;
        item1.ccp_stt = item.ccp_stt;
        item1.ccp_user_id = item.ccp_user_id;
        item1.ccp_user_name = item.ccp_user_name;
        item1.ccu_follow_status = item.ccu_follow_status;
        item1.cpp_path = item.cpp_path;
        item1.pl_is_good = item.pl_is_good;
        item1.space_time = item.space_time;
        item1.ccp_type = item.ccp_type;
        item1.ccp_video = item.ccp_video;
        item1.ccp_share_content = item.ccp_share_content;
        return item1;


    }

    private void showShareDialog() {
        // The dialog and its callback are built once, and later calls only show it again. The
        // callback reads the shareModel field at tap time, so it shares whatever shareItem stored
        // last. Position 0 picks Wechat and any other position picks WechatMoments.
        if (sharePopDialog == null) {
            sharePopDialog = new SharePopDialog(getV().getActivity());
            sharePopDialog.setShareCallback(new SharePopDialog.ShareCallback() {
                @Override
                public void sharingMethod(int position) {
                    if (shareModel != null) {
                        shareModel.setShareName(position == 0 ? Wechat.NAME : WechatMoments.NAME);//分享到微信
                        getShareModel(shareModel);
                    }
                }
            });
        }
        sharePopDialog.show();
        sharePopDialog.setWineCircleGone();
    }

    private void getShareModel(ShareModel shareModel) {
        // The manager is created on first use with no action listener. Sharing then happens only
        // when the model has a non-empty url.
        if (platformShareManager == null) {
            platformShareManager = new PlatformShareManager();
            platformShareManager.setPlatformActionListener(null);
        }
        if (shareModel != null && !TextUtils.isEmpty(shareModel.getUrl())) {
            platformShareManager.share(shareModel);
        }
    }


    private void shareItem(CircleItem item) {
        // Share text is built from the post content and the mentioned user, with a fixed
        // promotional text used when that comes out empty. The link carries the post id, and the
        // image is the first photo or a default circle image.
        String content = StringUtils.setDataContext(item.ccp_content, item.at_user_name, item.at_user_id);
        if (TextUtils.isEmpty(content)) {
            content = "遇见不一样的酒友，品酒拼酒，约part，你想要的，小喝两杯APP全都有，快来加入我们寻找与你有缘的酒友吧！";
        }

        String url = "https://h5.winemall.example/?origin=h5#/postDetails?post_id=" + item.ccp_id;
        shareModel = new ShareModel();
        shareModel.setText(content);
        shareModel.setTitle("国酒头条");
        shareModel.setUrl(url);
        if (item.getPhotoList().size() > 0) {
            shareModel.setImageUrl(item.getPhotoList().get(0));
        } else {
            shareModel.setImageUrl(DataUtils.imageCircleUrl);
        }
        showShareDialog();

    }


    /**
     * 点赞
     */
    public void ReplyLike(final String post_id, final String is_good, final int position) {
        // Sends a like ("1") or unlike ("0") for post_id on behalf of the signed-in user.
        RequestParams requestParams = new RequestParams("com.api.circle.postLike");
        requestParams.setData("post_id", post_id);
        requestParams.setData("user_id", UserCenter.getCcr_id());
        requestParams.setData("is_good", is_good);
        Api.getGankService().getReplyLike(requestParams.getParamsString())
                .compose(XApi.<BaseModel<ReplyLikeBean>>getApiTransformer())
                .compose(XApi.<BaseModel<ReplyLikeBean>>getScheduler())
                .compose(((FriendPostListFragment) getV()).<BaseModel<ReplyLikeBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ReplyLikeBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure only a toast is shown, and the item's pl_is_good is left as
                        // it was.
                        ToastUtils.showToast(getV().getActivity(), error.getmsg());

                    }

                    @Override
                    public void onNext(BaseModel<ReplyLikeBean> result) {

                        // Event 4 carries the post id in mesg and the resulting like state in
                        // mesg1. This callback changes only pl_is_good, not ccp_good_count.
                        EventMessage eventMessage = new EventMessage(4);
                        eventMessage.setMesg(post_id);
                        CircleItem likedItem = null;
                        for (CircleItem item : circleAdapter.getData()) {
                            if (post_id.equals(item.ccp_id)) {
                                likedItem = item;
                                break;
                            }
                        }
                        // The recorded state is "0" only when an unlike was requested and the post
                        // is either not in the list or has a non-empty pl_is_good; every other
                        // case records "1". Example: unliking a loaded post whose pl_is_good is
                        // "1" sets it to "0".
                        if ((likedItem == null || !TextUtils.isEmpty(likedItem.pl_is_good)) && is_good.equals("0")) {
                            if (likedItem != null) {
                                likedItem.pl_is_good = "0";
                            }
                            eventMessage.setMesg1("0");
                        } else {
                            if (likedItem != null) {
                                likedItem.pl_is_good = "1";
                            }
                            eventMessage.setMesg1("1");
                        }

                        BusProvider.getBus().post(eventMessage);
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap anywhere else on the row opens the same detail screen as the comment area.
        CircleItem circleItem = circleAdapter.getItem(position);
        gotoDetial(circleItem);
    }

    public void refreshLike(String ccp_id, String is_good) {
        // Finds the post by ccp_id and moves its like count by one. is_good "0" decrements the
        // count and sets pl_is_good to "0"; any other value increments it and sets "1". Example: a
        // count of "7" with is_good "1" becomes "8". ccp_good_count must parse as an integer, or
        // parseInt throws.
        for (CircleItem item : circleAdapter.getData()) {
            if (item.ccp_id.equals(ccp_id)) {
                int count = Integer.parseInt(item.ccp_good_count);
                if (!TextUtils.isEmpty(is_good) && is_good.equals("0")) {
                    item.pl_is_good = "0";
                    count--;
                    item.ccp_good_count = String.valueOf(count);

                } else {
                    item.pl_is_good = "1";
                    count++;
                    item.ccp_good_count = String.valueOf(count);
                }

            }
        }
        circleAdapter.notifyDataSetChanged();
    }

    public void refreshAttention(String user_id, String ccu_follow_status) {

        // Writes the given follow status onto every loaded post, whatever its author; user_id is
        // not read.
        for (CircleItem item : circleAdapter.getData()) {
            item.ccu_follow_status = ccu_follow_status;
        }
        circleAdapter.notifyDataSetChanged();

    }

    public void refreshComment(String ccp_id) {
        // Adds one to the comment count of each loaded post whose ccp_id matches; the count is
        // stored as text and must parse as an integer.
        for (CircleItem item : circleAdapter.getData()) {
            if (item.ccp_id.equals(ccp_id)) {
                int count = Integer.parseInt(item.ccp_comment_count);
                item.ccp_comment_count = String.valueOf(count + 1);
            }
        }
        circleAdapter.notifyDataSetChanged();
    }
}
