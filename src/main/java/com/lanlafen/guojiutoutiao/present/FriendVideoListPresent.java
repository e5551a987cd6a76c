/*
 * Drives a fragment that lists one user's videos. getHomeVideoAdapter creates and stores the
 * adapter, setUserId chooses whose videos are fetched, and getVideoList loads pages into that
 * adapter. A refresh resets the page counter to 1 and replaces the rows, a load-more advances it
 * and appends, and a failed load-more rolls it back. Tapping a row hands the whole loaded list,
 * the tap position, the current page, the total count and the user id to a pager screen, and the
 * refresh methods patch follow, like and comment state on loaded rows.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Intent;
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
import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPagerActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeVideoAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.FriendVideoListFragment;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendVideoListPresent extends XPresent<FriendVideoListFragment> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Last page requested; it is also passed to the pager screen on tap.
     */
    private int page = 1;
    private HomeVideoAdapter homeVideoAdapter;
    private String ccp_user_id = "";
    /**
     * Server's total video count from the last response that had an item list; it is also passed
     * to the pager screen.
     */
    private int count;

    public HomeVideoAdapter getHomeVideoAdapter() {
        ArrayList<VideoListBean.VideoItem> list = new ArrayList<>();
        homeVideoAdapter = new HomeVideoAdapter(R.layout.item_home_video, list);
        homeVideoAdapter.setOnItemClickListener(this);
        return homeVideoAdapter;
    }

    public void setUserId(String ccr_user_id) {
        this.ccp_user_id = ccr_user_id;

    }

    /**
     * like true means refresh from page 1 and replace the rows; false requests the next page and
     * appends it. Example: after pages 1 and 2, a load-more asks for page 3, and if that fails
     * page is set back to 2.
     */
    public void getVideoList(final boolean like) {
        if (!like) {
            page = page + 1;
        } else {
            page = 1;
        }
        RequestParams requestParams = new RequestParams("com.api.v1.video.getVideoList");
        requestParams.setData("user_id", UserCenter.getCcr_id());//登录的id
        requestParams.setData("video_user_id", ccp_user_id);//传人的id
        requestParams.setData("page", page);
        requestParams.setData("limit", "10");
        Api.getGankService().getVideoList(requestParams.getParamsString())
                .compose(XApi.<BaseModel<VideoListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<VideoListBean>>getScheduler())
                .compose(getV().<BaseModel<VideoListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VideoListBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The pull-down indicator is stopped on every failure, whether refresh or
                        // load-more.
                        getV().dropDown();
                        if (!like) {
                            page = page - 1;
                            homeVideoAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getV().getContext(), error.getmsg());

                    }

                    @Override
                    public void onNext(BaseModel<VideoListBean> result) {
                        VideoListBean videoListBean = result.getData();
                        if (videoListBean != null && videoListBean.item != null) {
                            count = videoListBean.count;
                            ArrayList<VideoListBean.VideoItem> list = videoListBean.item;
                            if (like) {
                                getV().dropDown();
                                homeVideoAdapter.setNewData(list);
                            } else {
                                homeVideoAdapter.addData(list);
                            }
                            // Uses the same end test as the post list. Example: with count 12,
                            // pages of 10 and then 2 give 10 < 12 (continue) and then 12 (end).
                            if (homeVideoAdapter.getData().size() < videoListBean.count && list.size() != 0) {
                                homeVideoAdapter.loadMoreComplete();
                            } else {
                                homeVideoAdapter.loadMoreEnd();
                            }

                        } else {
                            // A missing body or item list ends loading, and on a refresh it also
                            // stops the pull-down indicator.
                            if (like) {
                                getV().dropDown();
                            }
                            homeVideoAdapter.loadMoreEnd();
                        }
                        if (homeVideoAdapter.getItemCount() <= 0) {
                            getV().shwNoDataBg(true);
                        } else {
                            getV().shwNoDataBg(false);
                        }
                    }
                });


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getV().getActivity(), VideoPagerActivity.class);
        intent.putExtra("video_index", position);
        // The adapter's data list is cast to Serializable so it can travel in the intent along
        // with the tapped index.
        intent.putExtra("video_data", (Serializable) adapter.getData());
        intent.putExtra("video_page", page);
        intent.putExtra("video_count", count);
        intent.putExtra("video_user_id", ccp_user_id);

        getV().startActivity(intent);
    }

    public void refreshAttention(String user_id, String is_follow) {
        // Sets is_follow on every loaded video regardless of user_id.
        for (VideoListBean.VideoItem item : homeVideoAdapter.getData()) {
            item.is_follow = is_follow;
        }
        homeVideoAdapter.notifyDataSetChanged();
    }

    public void refreshLike(String vp_id, String is_good, String vp_good_count) {
        // Unlike the post list, the new like count is supplied by the caller rather than computed
        // here.
        for (VideoListBean.VideoItem item : homeVideoAdapter.getData()) {
            if (item.vp_id.equals(vp_id)) {
                item.is_good = is_good;
                item.vp_good_count = vp_good_count;
            }
        }
        homeVideoAdapter.notifyDataSetChanged();
    }

    public void refreshComment(String vp_id, String count) {
        // Replaces the comment count of matching videos with the caller's value instead of
        // incrementing it.
        for (VideoListBean.VideoItem item : homeVideoAdapter.getData()) {
            if (item.vp_id.equals(vp_id)) {
                item.vp_comment_count = count;
            }
        }
        homeVideoAdapter.notifyDataSetChanged();
    }
}
