/*
 * Presenter for a screen that shows one top-level video comment together with its replies.
 * getInForAdapter must run first: it stores the main comment, the post id and the comment's
 * position in the calling list, and builds the adapter that the other methods use.
 * getVideoCommentList loads replies ten per page; a refresh puts the main comment at row 0 and a
 * type-3 row at row 1. Row and name clicks choose the reply target that setCommentVideo sends.
 * Like taps go through setCommentLike, which updates the row in place, and the presenter posts
 * EventMessage 7 or 8 on the bus so the calling list can follow.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoCommetItem;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoCommetList;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoLike;
import com.lanlafen.guojiutoutiao.ui.activity.VideoCommActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.VideoCommAdapter;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

public class VideoCommPresent extends XPresent<VideoCommActivity> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created by getInForAdapter; the other methods read it without a null check, except
     * inputLike.
     */
    private VideoCommAdapter videoCommAdapter;
    /**
     * Last page requested; getVideoCommentList resets it to 1 on refresh and rolls it back when a
     * load-more fails.
     */
    private int page = 1;
    /**
     * Id of the user being replied to; an empty string means the reply targets the main comment
     * itself.
     */
    private String tousr_id;
    private String tousr_name;
    private String post_id;
    /**
     * Main comment shown at row 0; its vr_id is the vr_reply_id for both the reply list and new
     * replies.
     */
    private VideoCommetItem data;
    /**
     * Position of the main comment in the calling list, sent back in bus events as mesg1.
     */
    private int mposition;

    /**
     * Marks the main comment as type 1 and clears any previous reply target, then wires both click
     * listeners and the name-click callback to this presenter.
     */
    public VideoCommAdapter getInForAdapter(VideoCommetItem data, int postion, String post_id) {
        this.data = data;
        this.data.itemType = 1;
        this.post_id = post_id;
        this.mposition = postion;
        ArrayList<VideoCommetItem> list = new ArrayList<>();
        tousr_id = "";
        videoCommAdapter = new VideoCommAdapter(list, getV());
        videoCommAdapter.setOnItemClickListener(this);
        videoCommAdapter.setOnItemChildClickListener(this);
        videoCommAdapter.setOnNameClick(new VideoCommAdapter.OnNameClick() {
            @Override
            public void setCommentInfo(String info, String userName, String usr_id) {
                tousr_id = usr_id;
                tousr_name = info;
                getV().showEditTextBody("回复" + StringUtils.setPhoneData(tousr_name));
            }
        });
        return videoCommAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Rows of type 1 and type 2 set the reply target and open the input box; type-3 rows fall
        // through both branches and do nothing.
        VideoCommetItem item = (VideoCommetItem) baseQuickAdapter.getItem(i);
        int itemType = item.getItemType();
        if (itemType == 1)//回复评论
        {
            tousr_id = "";
            tousr_name = "";
            getV().showEditTextBody("回复" + StringUtils.setPhoneData(item.vr_user_name));
        }
        // A reply row targets its vr_touser fields when vr_touser_name is non-empty, otherwise it
        // targets the row's own author.
        if (itemType == 2) {
            if (item.vr_touser_name != null && !TextUtils.isEmpty(item.vr_touser_name)) {
                tousr_name = item.vr_touser_name;
                tousr_id = item.vr_touser_id;
            } else {
                tousr_name = item.vr_user_name;
                tousr_id = item.vr_user_id;
            }
            getV().showEditTextBody("回复" + StringUtils.setPhoneData(tousr_name));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        VideoCommetItem item = (VideoCommetItem) baseQuickAdapter.getItem(i);
        // Only the lin_like child reacts, and it sends the opposite of the row's current state:
        // is_good "1" sends "0", any other value sends "1".
        if (view.getId() == R.id.lin_like) {
            if (!TextUtils.isEmpty(item.is_good) && item.is_good.equals("1")) {
                setCommentLike(item.vr_id, "0", i);
            } else {
                setCommentLike(item.vr_id, "1", i);
            }
        }
    }

    /**
     * isDrow true reloads from page 1; false asks for the next page. Example with count 25: a
     * refresh gives 10 replies plus 2 leading rows, so 12 - 2 = 10 < 25 and paging continues;
     * after three pages 27 - 2 = 25 and paging ends.
     */
    public void getVideoCommentList(boolean isDrow) {
        page = isDrow ? 1 : page + 1;
        RequestParams requestParams = new RequestParams("com.api.v1.video.replyList");
        requestParams.setData("vr_post_id", post_id);
        requestParams.setData("vr_reply_id", data.vr_id);
        requestParams.setData("user_id", UserCenter.getCcr_id());
        requestParams.setData("limit", 10);
        requestParams.setData("page", page);
        Api.getGankService().getVideoCommentList(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VideoCommetList>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Rolling back keeps a retry on the same page, e.g. a failed page 3 sets
                        // page back to 2 so the next load asks for 3 again; a failed refresh only
                        // shows the toast.
                        if (!isDrow) {
                            page--;
                            videoCommAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<VideoCommetList> videoCommetListBaseModel) {
                        VideoCommetList data = videoCommetListBaseModel.getData();
                        // A missing body or list ends paging without touching the rows already
                        // shown.
                        if (data == null || data.item == null) {
                            videoCommAdapter.loadMoreEnd();
                            return;
                        }
                        // Every fetched row becomes type 2 so the adapter draws it as a reply and
                        // onItemClick treats it as one.
                        for (VideoCommetItem item : data.item) {
                            item.itemType = 2;
                        }
                        ArrayList<VideoCommetItem> item = data.item;
                        // A refresh rebuilds the whole list: main comment first, the view's title
                        // and like icon taken from it, then a type-3 row at index 1, then the
                        // replies.
                        if (isDrow) {
                            item.add(0, VideoCommPresent.this.data);
                            getV().setTitleV(VideoCommPresent.this.data.getTitle());
                            if (!TextUtils.isEmpty(VideoCommPresent.this.data.is_good) && VideoCommPresent.this.data.is_good.equals("1")) {
                                getV().setLikeImage(true);
                            } else {
                                getV().setLikeImage(false);
                            }
                            item.add(1, new VideoCommetItem(3));
                            videoCommAdapter.setNewData(item);
                        } else {
                            videoCommAdapter.addData(item);
                        }
                        // Paging continues only while the adapter holds fewer rows than the server
                        // count and this page was not empty. The two leading rows are not counted.
                        if (videoCommAdapter.getData().size() - 2 < data.count && item.size() != 0)
                            videoCommAdapter.loadMoreComplete();
                        else
                            videoCommAdapter.loadMoreEnd();

                    }
                });
    }

    /**
     * Toggles the like on row 0, which is the main comment; it does nothing before getInForAdapter
     * has built the adapter.
     */
    public void inputLike() {
        if (videoCommAdapter!=null) {
            VideoCommetItem item = videoCommAdapter.getItem(0);
            if (!TextUtils.isEmpty(item.is_good) && item.is_good.equals("1")) {
                setCommentLike(item.vr_id, "0", 0);
            } else {
                setCommentLike(item.vr_id, "1", 0);
            }
        }

    }

    //评论视频
    public void commentInformation(String content) {
        // Empty input shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getV(), "评论内容不能为空");
            return;
        }
        setCommentVideo(content);
    }

    //评论视频
    private void setCommentVideo(String content) {
        // The loading indicator is shown here and hidden in both onFail and onNext.
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.v1.video.replyVideo");
        params.setData("vr_post_id", post_id);
        params.setData("vr_user_id", UserCenter.getCcr_id());
        params.setData("vr_content", content);
        // Sent as a level "2" reply under the main comment; vr_touser_id carries the chosen
        // target, or an empty string for the main comment.
        params.setData("vr_level", "2");
        params.setData("vr_reply_id", data.vr_id);
        params.setData("vr_touser_id", tousr_id);
        Api.getGankService().getVideoComment(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VideoCommetItem>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<VideoCommetItem> videoCommetItemBaseModel) {
                        getV().hintLoging();
                        // vr_reply_count must be a decimal integer string, e.g. "4" becomes "5";
                        // Integer.valueOf throws otherwise. The list then reloads from page 1 so
                        // the new reply appears.
                        data.vr_reply_count = String.valueOf(Integer.valueOf(data.vr_reply_count) + 1);
                        getVideoCommentList(true);

                        // Event 8 carries the post id and the main comment's list position to bus
                        // subscribers.
                        EventMessage eventMessage = new EventMessage(8);
                        eventMessage.setMesg(post_id);
                        eventMessage.setMesg1(String.valueOf(mposition));
                        BusProvider.getBus().post(eventMessage);
                    }
                });
    }

    /**
     * postion is the adapter row to update once the server accepts the change; row 0 is the main
     * comment.
     */
    private void setCommentLike(String is_good_vr_id, String is_good_str, int postion) {
        RequestParams params = new RequestParams("com.api.v1.video.likeReply");
        params.setData("vr_id", is_good_vr_id);
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("is_good", is_good_str);
        Api.getGankService().getVideoCommentLike(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VideoLike>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<VideoLike> videoLikeBaseModel) {
                        // The row changes only after a successful response, so a failed request
                        // leaves both the like state and the count as they were.
                        videoCommAdapter.getItem(postion).is_good = is_good_str;
                        if (is_good_str.equals("1")) {
                            // The count is parsed and rewritten as a string, e.g. "12" becomes
                            // "13" on a like and "11" on an unlike; the value must be numeric.
                            videoCommAdapter.getItem(postion).vr_good_count = String.valueOf(Integer.valueOf(videoCommAdapter.getItem(postion).vr_good_count) + 1);
                            if (postion == 0) {//主评论点赞
                                getV().setLikeImage(true);

                                // Event 7 carries the new is_good value and the list position; it
                                // is posted only for the main comment, not for replies.
                                EventMessage eventMessage = new EventMessage(7);
                                eventMessage.setMesg(is_good_str);
                                eventMessage.setMesg1(String.valueOf(mposition));
                                BusProvider.getBus().post(eventMessage);

                            }
                        } else {
                            videoCommAdapter.getItem(postion).vr_good_count = String.valueOf(Integer.valueOf(videoCommAdapter.getItem(postion).vr_good_count) - 1);
                            if (postion == 0) {//主评论点赞
                                getV().setLikeImage(false);

                                EventMessage eventMessage = new EventMessage(7);
                                eventMessage.setMesg(is_good_str);
                                eventMessage.setMesg1(String.valueOf(mposition));
                                BusProvider.getBus().post(eventMessage);
                            }
                        }
                        // The payload 1 asks the adapter for a partial rebind of that row instead
                        // of a full redraw.
                        videoCommAdapter.notifyItemChanged(postion, 1);
                    }
                });

    }

}
