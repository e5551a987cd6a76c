/*
 * Runs the swipeable video pager screen, using XDroidMVP's XPresent base class: it builds the page
 * adapter, loads video pages and comment pages, and handles taps on each page's controls. Each
 * action sends a RequestParams request through Api.getGankService(), bound to the activity
 * lifecycle. On success it changes the matching VideoItem in pagerAdapter, rebinds that row and
 * often posts an EventMessage on BusProvider's bus so other screens can update. The comment
 * dialog, the share dialog and the share manager are each created on first use and then reused.
 * getPagerAdapter must run before any response arrives, because every callback writes through
 * pagerAdapter.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.event.BusProvider;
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
import com.lanlafen.guojiutoutiao.net.entity.circle.FollowBean;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoCommetItem;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoCommetList;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoLike;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoPlay;
import com.lanlafen.guojiutoutiao.platform.PlatForComplete;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.ui.activity.CircleFriendDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePersonDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ReportOtherActivity;
import com.lanlafen.guojiutoutiao.ui.activity.VideoCommentDialog;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPagerActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.VideoPagerAdapter;
import com.lanlafen.guojiutoutiao.ui.big.CallBackReport;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.SharePopDialog;
import com.lanlafen.guojiutoutiao.ui.view.pop.Reportns;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One instance is both the adapter's child-click listener and the comment dialog's callback. Taps
 * on a page and actions inside the comment dialog therefore both come back to this presenter.
 */
public class VideoPagerPresent extends XPresent<VideoPagerActivity> implements BaseQuickAdapter.OnItemChildClickListener, VideoCommentDialog.VideoCommentCallBack {


    /**
     * Set only by getPagerAdapter. All the success callbacks below index into it by adapter
     * position.
     */
    private VideoPagerAdapter pagerAdapter;
    /**
     * Built on the first share tap and reused after that. Its callback is registered only once, so
     * it reads the shareModel field rather than a captured item.
     */
    private SharePopDialog sharePopDialog;
    /**
     * Replaced on every showShareDialog call. A share choice therefore always sends the most
     * recently opened video.
     */
    private ShareModel shareModel;
    private PlatformShareManager platformShareManager;

    /**
     * A one-shot flag shared by Follow and refreshAttention. It is cleared just before Follow
     * posts its event and set back the next time refreshAttention runs.
     */
    private boolean isRefresh = true;

    /**
     * Creates a new adapter over the given list and makes this presenter its child-click listener.
     * It must be called before any network method here, because their callbacks read pagerAdapter.
     */
    public VideoPagerAdapter getPagerAdapter(ArrayList<VideoListBean.VideoItem> list) {
        pagerAdapter = new VideoPagerAdapter(R.layout.item_video_pager, list);
        pagerAdapter.setOnItemChildClickListener(this);
        return pagerAdapter;
    }

    /**
     * Sends the play request for one video. Neither the response nor a failure is acted on here,
     * so no UI changes as a result.
     */
    public void getVideoPlay(String vp_id) {
        RequestParams params = new RequestParams("com.api.v1.video.playVideo");
        params.setData("vp_id", vp_id);
        Api.getGankService().getVideoPlay(params.getParamsString())
                .compose(XApi.<BaseModel<VideoPlay>>getApiTransformer())
                .compose(XApi.<BaseModel<VideoPlay>>getScheduler())
                .compose(getV().<BaseModel<VideoPlay>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VideoPlay>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<VideoPlay> litterModel) {
                    }
                });
    }

    /**
     * Requests one page of up to 10 videos by video_user_id for the logged-in user. Results are
     * appended to the adapter, so calling with the next page number grows the pager without
     * replacing what is already shown.
     */
    public void getVideoList(String video_user_id, int pager) {
        RequestParams params = new RequestParams("com.api.v1.video.getVideoList");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("video_user_id", video_user_id);
        params.setData("page", pager);
        params.setData("limit", "10");
        Api.getGankService().getVideoList(params.getParamsString())
                .compose(XApi.<BaseModel<VideoListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<VideoListBean>>getScheduler())
                .compose(getV().<BaseModel<VideoListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VideoListBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<VideoListBean> litterModel) {
                        VideoListBean sbData = litterModel.getData();
                        // A null body, a null item list or an empty page all leave the adapter as
                        // it is. This covers the case where there are no more pages.
                        if (sbData != null && sbData.item != null) {
                            ArrayList<VideoListBean.VideoItem> vipCardBeanList = sbData.item;
                            if (vipCardBeanList.size() != 0) {
                                pagerAdapter.addData(vipCardBeanList);
                            }
                        }
                    }
                });
    }

    /**
     * Requests top-level comments for a video, 10 per page; the empty vr_reply_id asks for replies
     * to the post itself. The refresh flag is passed unchanged to the dialog, which decides
     * whether to replace its list or append to it.
     */
    public void getVideoCommentList(final boolean refresh, int pager, String vp_id) {
        RequestParams params = new RequestParams("com.api.v1.video.replyList");
        params.setData("vr_post_id", vp_id);
        params.setData("vr_reply_id", "");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("limit", 10);
        params.setData("page", pager);
        Api.getGankService().getVideoCommentList(params.getParamsString())
                .compose(XApi.<BaseModel<VideoCommetList>>getApiTransformer())
                .compose(XApi.<BaseModel<VideoCommetList>>getScheduler())
                .compose(getV().<BaseModel<VideoCommetList>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VideoCommetList>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<VideoCommetList> litterModel) {
                        // This assumes commentDialog already exists. It is created in
                        // showCommentDialog before any comment list is requested.
                        commentDialog.setData(refresh, litterModel.getData());
                    }
                });
    }

    /**
     * Sends each child tap on a video page to its action by view id. The position is the adapter
     * index of the tapped page.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The item is looked up before the switch, so even the back button resolves the item at
        // that position.
        final VideoListBean.VideoItem videoItem = (VideoListBean.VideoItem) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.view_back:
                getV().finish();
                break;
            case R.id.img_comment_edit:
            case R.id.view_comment:
                showCommentDialog(videoItem, position);
                break;
            case R.id.tv_attention:
                // Following goes ahead only when UserCenter.jumpLogIn returns true. Otherwise no
                // request is sent.
                if (UserCenter.jumpLogIn(getV())) {
                    Follow(videoItem.vp_user_id, position);
                }
                break;
            case R.id.view_mask:
                getV().videoCortol(position);
                break;
            case R.id.view_like:
                if (UserCenter.jumpLogIn(getV())) {
                    // Toggles the like. If is_good is exactly "1", the request sends "0" to
                    // unlike; if it is null, empty or anything else, it sends "1". For example,
                    // is_good "1" sends "0".
                    if (!TextUtils.isEmpty(videoItem.is_good) && videoItem.is_good.equals("1")) {
                        videoLike(videoItem.vp_id, "0", position);
                    } else {
                        videoLike(videoItem.vp_id, "1", position);
                    }
                    break;
                }
                break;
            // Sharing does not go through the login check, unlike like, follow and comment.
            case R.id.view_share:
                showShareDialog(videoItem);
                break;
            case R.id.view_share_top:
                setReport(videoItem, position);
                break;
            case R.id.iv_acavter:
                gotoUserCenter(videoItem);
                break;
        }
    }

    /**
     * Fills a new ShareModel from the item: its content as text, a fixed title, a share page URL
     * ending in this item's vp_id, and its picture URL. It then shows the shared dialog.
     */
    private void showShareDialog(VideoListBean.VideoItem item) {
        shareModel = new ShareModel();
        shareModel.setText(item.getVpContent());
        shareModel.setTitle(DataUtils.inviteFriendsTitle);
        shareModel.setUrl("https://video-share.example/?origin=h5#/circleVideo?vp_id=" + item.vp_id);
        shareModel.setImageUrl(item.getVpPicUrl());

        if (sharePopDialog == null) {
            sharePopDialog = new SharePopDialog(getV());
            sharePopDialog.setShareCallback(new SharePopDialog.ShareCallback() {
                @Override
                public void sharingMethod(int i) {
                    if (shareModel != null) {
                        // Choice index 0 shares to WeChat friends. Any other index shares to
                        // WeChat Moments.
                        shareModel.setShareName(i == 0 ? Wechat.NAME : WechatMoments.NAME);
                        getShareModel(shareModel);
                    }
                }
            });
        }
        sharePopDialog.show();
        // Called after show() on every opening, so the dialog option it controls stays hidden even
        // on the reused dialog.
        sharePopDialog.setWineCircleGone();
    }

    /**
     * Builds the share manager once, with a completion listener that does nothing, and then shares
     * the model. A null model is ignored, but the manager is still created.
     */
    public void getShareModel(ShareModel shareModel) {
        if (platformShareManager == null) {
            platformShareManager = new PlatformShareManager();
            platformShareManager.setPlatformActionListener(new PlatForComplete() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                }
            });
        }
        if (shareModel != null) {
            platformShareManager.share(shareModel);
        }
    }

    /**
     * One dialog is shared by all pages. Its position and post are reset each time it opens, so it
     * always reflects the video that was tapped.
     */
    private VideoCommentDialog commentDialog;

    /**
     * Only logged-in users get the dialog. The position and video are set before the first refresh
     * request, so the request and any later comment post go to the right video.
     */
    private void showCommentDialog(VideoListBean.VideoItem videoItem, int position) {
        if (UserCenter.jumpLogIn(getV())) {
            if (commentDialog == null) {
                commentDialog = new VideoCommentDialog(getV());
                commentDialog.setOnVideoCommentCallBack(this);
            }
            commentDialog.setPos(position);
            commentDialog.setVrPostId(videoItem);
            commentDialog.getCommentList(true);
            commentDialog.show();
        }
    }

    /**
     * The dialog asks for pages through this method. The request and its result come back into the
     * same dialog through getVideoCommentList.
     */
    @Override
    public void getCommentList(boolean refresh, int pager, String id) {
        getVideoCommentList(refresh, pager, id);
    }

    @Override
    public void commentVideo(String content, VideoListBean.VideoItem videoItem, int position) {
        setCommentVideo(content, videoItem, position);
    }

    /**
     * Uses the same toggle rule as the video like: a comment whose is_good is "1" is unliked with
     * "0", and anything else is liked with "1".
     */
    @Override
    public void commentLike(VideoCommetItem commetItem, int position) {
        if (UserCenter.jumpLogIn(getV())) {
            if (!TextUtils.isEmpty(commetItem.is_good) && commetItem.is_good.equals("1")) {
                setCommentLike(commetItem.vr_id, "0", position);
            } else {
                setCommentLike(commetItem.vr_id, "1", position);
            }
        }
    }

    /**
     * Delegates to the dialog, which must already exist. It lets a caller outside this class
     * update one comment's like state.
     */
    public void reFreshCommentLike(String is_good, int pos) {
        commentDialog.reFreshComment(is_good, pos);
    }

    /**
     * Finds the first video whose vp_id matches, stores the new count and rebinds only that row.
     * The payload 1 asks for a partial rebind. If no row matches, nothing changes.
     */
    public void refreshComment(String vp_id, String vp_comment_count) {
        for (int i = 0; i < pagerAdapter.getData().size(); i++) {
            if (pagerAdapter.getData().get(i).vp_id.equals(vp_id)) {
                pagerAdapter.getData().get(i).vp_comment_count = vp_comment_count;
                pagerAdapter.notifyItemChanged(i, 1);
                break;
            }
        }
    }

    public void reFreshCommentReply(int pos) {
        commentDialog.reFreshCommentReply(pos);
    }

    /**
     * Sends the like state. The item's fields change only after the server replies, so a failed
     * request leaves the page as it was.
     */
    public void videoLike(final String vp_id, final String is_good_str, final int pos) {
        RequestParams params = new RequestParams("com.api.v1.video.likeVideo");
        params.setData("vp_id", vp_id);
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("is_good", is_good_str);
        Api.getGankService().getVideoLike(params.getParamsString())
                .compose(XApi.<BaseModel<VideoLike>>getApiTransformer())
                .compose(XApi.<BaseModel<VideoLike>>getScheduler())
                .compose(getV().<BaseModel<VideoLike>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VideoLike>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<VideoLike> litterModel) {
                        // pos is the adapter index captured when the tap happened.
                        pagerAdapter.getItem(pos).is_good = is_good_str;
                        EventMessage eventMessage = new EventMessage(10);
                        eventMessage.setMesg(vp_id);
                        eventMessage.setMesg1(is_good_str);
                        if (is_good_str.equals("1")) {
                            // The count is stored as a string and parsed, so vp_good_count must be
                            // a decimal integer. Liking "12" stores "13"; unliking "12" stores
                            // "11".
                            pagerAdapter.getItem(pos).vp_good_count = String.valueOf(Integer.valueOf(pagerAdapter.getItem(pos).vp_good_count) + 1);
                        } else {
                            pagerAdapter.getItem(pos).vp_good_count = String.valueOf(Integer.valueOf(pagerAdapter.getItem(pos).vp_good_count) - 1);
                        }
                        eventMessage.setMesg2(pagerAdapter.getItem(pos).vp_good_count);
                        pagerAdapter.notifyItemChanged(pos, 1);
                        // The event carries the vp_id, the new is_good and the new count, so
                        // listeners can apply the same change without reloading.
                        BusProvider.getBus().post(eventMessage);
                    }
                });
    }

    /**
     * Follow and unfollow use the same endpoint. The local is_follow is flipped after success
     * whatever the response body contains.
     */
    private void Follow(final String user_id, final int position) {
        RequestParams params = new RequestParams("com.api.circle.follow");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("follow_user_id", user_id);
        Api.getGankService().followUser(params.getParamsString())
                .compose(XApi.<BaseModel<FollowBean>>getApiTransformer())
                .compose(XApi.<BaseModel<FollowBean>>getScheduler())
                .compose(getV().<BaseModel<FollowBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FollowBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<FollowBean> litterModel) {
                        // The flip is applied only if the page at position still belongs to
                        // user_id. The row is rebound and the event is posted either way.
                        if (pagerAdapter.getItem(position).vp_user_id.equals(user_id)) {
                            if (!TextUtils.isEmpty(pagerAdapter.getItem(position).is_follow) && pagerAdapter.getItem(position).is_follow.equals("1")) {
                                pagerAdapter.getItem(position).is_follow = "0";
                            } else {
                                pagerAdapter.getItem(position).is_follow = "1";
                            }
                        }
                        pagerAdapter.notifyItemChanged(position, 1);
                        // The event posted below comes back through refreshAttention; skip that one
                        isRefresh = false;
                        EventMessage eventMessage = new EventMessage(3);
                        eventMessage.setMesg(user_id);
                        // Sends the state read back from the item after the flip, for example "1"
                        // after following a user who was "0".
                        eventMessage.setMesg1(pagerAdapter.getItem(position).is_follow);
                        BusProvider.getBus().post(eventMessage);
                    }
                });
    }

    /**
     * Posts a top-level comment: level "1" with empty reply and target-user ids. The loading
     * indicator is shown first and hidden on both the success and failure paths.
     */
    private void setCommentVideo(final String content, final VideoListBean.VideoItem videoItem, final int postion) {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.v1.video.replyVideo");
        params.setData("vr_post_id", videoItem.vp_id);
        params.setData("vr_user_id", UserCenter.getCcr_id());
        params.setData("vr_content", content);
        params.setData("vr_level", "1");
        params.setData("vr_reply_id", "");
        params.setData("vr_touser_id", "");
        Api.getGankService().getVideoComment(params.getParamsString())
                .compose(XApi.<BaseModel<VideoCommetItem>>getApiTransformer())
                .compose(XApi.<BaseModel<VideoCommetItem>>getScheduler())
                .compose(getV().<BaseModel<VideoCommetItem>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VideoCommetItem>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<VideoCommetItem> litterModel) {
                        getV().hintLoging();
                        // The dialog adds the comment first. The page's count is updated after
                        // that.
                        commentDialog.addComment();
                        EventMessage eventMessage = new EventMessage(9);
                        eventMessage.setMesg(videoItem.vp_id);
                        // The count is read with getCommentCount() and stored back into
                        // vp_comment_count. For example, "4" becomes "5", and event code 9 carries
                        // that value along with the vp_id.
                        pagerAdapter.getItem(postion).vp_comment_count = String.valueOf(Integer.valueOf(pagerAdapter.getItem(postion).getCommentCount()) + 1);
                        eventMessage.setMesg1(pagerAdapter.getItem(postion).vp_comment_count);
                        pagerAdapter.notifyItemChanged(postion, 1);
                        BusProvider.getBus().post(eventMessage);
                    }
                });
    }

    /**
     * Sends the comment like state. Only after success does the dialog update the row at position
     * with the value that was sent.
     */
    private void setCommentLike(String vr_id, final String is_good, final int position) {
        RequestParams params = new RequestParams("com.api.v1.video.likeReply");
        params.setData("vr_id", vr_id);
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("is_good", is_good);
        Api.getGankService().getVideoCommentLike(params.getParamsString())
                .compose(XApi.<BaseModel<VideoLike>>getApiTransformer())
                .compose(XApi.<BaseModel<VideoLike>>getScheduler())
                .compose(getV().<BaseModel<VideoLike>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VideoLike>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<VideoLike> litterModel) {
                        commentDialog.reFreshComment(is_good, position);
                    }
                });
    }

    /**
     * Opens the personal profile when the video belongs to the logged-in user. Otherwise it opens
     * the friend profile, passing the author id as friend_user_id.
     */
    public void gotoUserCenter(VideoListBean.VideoItem item) {
        if (item.vp_user_id.equals(UserCenter.getCcr_id())){
            getV().startActivity(new Intent(getV(), CirclePersonDetialActivity.class));
        }else {
            Intent intent = new Intent(getV(), CircleFriendDetialActivity.class);
            intent.putExtra("friend_user_id", item.vp_user_id);
            getV().startActivity(intent);
        }
    }

    /**
     * Handles follow changes from the bus. The first call after Follow only resets the flag and
     * returns, and every later call applies the change.
     */
    public void refreshAttention(String user_id, String is_follow) {
        if (!isRefresh) {
            isRefresh = true;
            return;
        }
        // Every page by that author is updated, because the same author can appear on many pages.
        // A full notifyDataSetChanged then rebinds all of them.
        for (VideoListBean.VideoItem item : pagerAdapter.getData()) {
            if (item.vp_user_id.equals(user_id)) {
                item.is_follow = is_follow;
            }
        }
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * The owner of the video gets a single delete option, and everyone else gets a single report
     * option. The callbacks map each report category to tpo_type "1" to "4" and send it with the
     * reason text.
     */
    private void setReport(final VideoListBean.VideoItem item, final int pos) {
        Reportns reportns;
        if (item.vp_user_id.equals(UserCenter.getCcr_id())) {
            reportns = new Reportns(getV(), new String[]{"删除"}, 1);
        } else {
            reportns = new Reportns(getV(), new String[]{"举报"}, 1);
        }
        reportns.setOncball(new CallBackReport() {
            @Override
            public void MaliciousAttack(int type, String tpo_type) {
                Tipoff(item.vp_id, "1", tpo_type);
            }

            @Override
            public void MarketingAdvertising(int type, String tpo_type) {
                Tipoff(item.vp_id, "2", tpo_type);
            }

            @Override
            public void Pornography(int type, String tpo_type) {
                Tipoff(item.vp_id, "3", tpo_type);
            }

            @Override
            public void PoliticalReactionary(int type, String tpo_type) {
                Tipoff(item.vp_id, "4", tpo_type);
            }

            // Reports for any other reason go to a separate screen, which receives the post id and
            // the source "video" instead of a tpo_type.
            @Override
            public void Other(int type) {
                Intent intent = new Intent(getV(), ReportOtherActivity.class);
                intent.putExtra("post_id", item.vp_id);
                intent.putExtra("from", "video");
                getV().startActivity(intent);
            }

            // Delete passes the same pos captured when the menu was opened to VideoDel.
            @Override
            public void Delete(int type) {
                VideoDel(item,pos);
            }

            @Override
            public void shareIt(int type) {
            }
        });
    }

    /**
     * Files a report on a post with a category type and text. The loading indicator is shown,
     * hidden on both paths, and a thank-you toast follows success.
     */
    public void Tipoff(String vp_id, String type, String context) {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.v1.video.tipoff");
        params.setData("post_id", vp_id);
        params.setData("tpo_type", type);
        params.setData("tpo_content", context);
        params.setData("tip_user", UserCenter.getCcr_id());
        Api.getGankService().Tipoff(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> litterModel) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), "谢谢您的举报我们会尽快处理");
                    }
                });
    }

    /**
     * Deletes the logged-in user's video. If it was the only page, the screen closes; otherwise
     * the activity is told which index to show, and then the row is removed.
     */
    public void VideoDel(final VideoListBean.VideoItem item,final int position) {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.v1.video.videoDel");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("vp_id", item.vp_id);
        Api.getGankService().VideoDel(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> litterModel) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), "该视频已删除!");
                        if (pagerAdapter.getData().size() == 1) {
                            getV().finish();
                        } else {
                            // Deleting the last page moves to the one before it. With 5 pages,
                            // deleting position 4 calls reFreshList(3), while deleting position 2
                            // calls reFreshList(2), the index the next video moves into after
                            // removal.
                            if ((position + 1) == pagerAdapter.getData().size()) {
                                getV().reFreshList(position - 1);
                            } else {
                                getV().reFreshList(position);
                            }
                            pagerAdapter.remove(position);
                            pagerAdapter.notifyDataSetChanged();
                        }
                        // Event code 11 with the vp_id is posted on every success, including when
                        // the screen has just been finished.
                        EventMessage eventMessage = new EventMessage(11);
                        eventMessage.setMesg(item.vp_id);
                        BusProvider.getBus().post(eventMessage);
                    }
                });
    }
}
