/*
 * Presents a paged video feed in a fragment and keeps its list in step with changes made
 * elsewhere. getHomeVideoAdapter must run first, because every other method works on the adapter
 * it stores. getVideoList loads pages of 10 and moves the shared page counter. A click passes the
 * loaded list, page and total count to the pager screen. The refresh methods patch or remove items
 * in place. addVideo inserts a placeholder and runs a chain: upload the cover image, then transfer
 * the video, then send the publish request. The chain ends by reloading page 1, which replaces the
 * placeholder.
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
import com.lanlafen.guojiutoutiao.net.SevenUploadUtils;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoPublish;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPagerActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeVideoAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeVideoFragment;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 视频
 */

public class HomeVideoPresent extends XPresent<HomeVideoFragment>implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Every network callback and refresh method works through this one reference. It is null until
     * getHomeVideoAdapter runs.
     */
    private HomeVideoAdapter homeVideoAdapter;
    /**
     * Tracks the page last requested. A load-more raises it before the request and lowers it again
     * if the request fails, so from page 3 a failed load-more goes 3 → 4 → 3.
     */
    private int page = 1;
    /**
     * Total reported by the last response that had items. Only the pager launch reads it.
     */
    private int count;

    /**
     * Each call builds a new empty adapter and overwrites the field. Callbacks that are still in
     * flight then update whichever adapter is current.
     */
    public HomeVideoAdapter getHomeVideoAdapter() {
        ArrayList<VideoListBean.VideoItem> item=new ArrayList<>();
        homeVideoAdapter=new HomeVideoAdapter(R.layout.item_home_video,item);
        homeVideoAdapter.setOnItemClickListener(this);
        return homeVideoAdapter;
    }

    //视频列表
    public void getVideoList(final boolean isDrow) {
        // true means a pull-down refresh from the first page; false means load the next page.
        if(isDrow){
            page=1;
        }else {
            page++;
        }
        RequestParams params = new RequestParams("com.api.v1.video.getVideoList");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("video_user_id", "");
        params.setData("page", page);
        // Page size, so a full page holds 10 items.
        params.setData("limit", "10");
        Api.getGankService().getVideoList(params.getParamsString())
                .compose(XApi.<BaseModel<VideoListBean>>
                        getApiTransformer())
                .compose(XApi.<BaseModel<VideoListBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VideoListBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        // The pull-down indicator is stopped on any failure, refresh or load-more.
                        getV().dropDown();
                        // Only a load-more rolls the page back and reports the load-more failure.
                        // A failed refresh keeps page at 1.
                        if (!isDrow) {
                            page--;
                            homeVideoAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getV().getContext(),e.getmsg());
                    }
                    @Override
                    public void onNext(BaseModel<VideoListBean> videoListBeanBaseModel) {

                        VideoListBean videoListBean =videoListBeanBaseModel.getData();
                        // A null body or item list appends nothing and ends load-more, but still
                        // runs the empty-view check below.
                        if(videoListBean!=null&&videoListBean.item!=null){
                            count = videoListBean.count;
                            final ArrayList<VideoListBean.VideoItem> itemInfor = videoListBean.item;
                            // A refresh replaces the whole list, while a load-more appends to it.
                            if (isDrow) {
                                getV().dropDown();
                                homeVideoAdapter.setNewData(itemInfor);
                            } else {
                                homeVideoAdapter.addData(itemInfor);
                            }
                            // More pages are offered while the loaded total is below the server
                            // count and the last page was not empty. With count 25, pages of 10
                            // and 10 give 20 < 25, so loading continues. A third page of 5 gives
                            // 25, so loading ends.
                            if(homeVideoAdapter.getData().size()<videoListBean.count&&itemInfor.size()!=0){
                                homeVideoAdapter.loadMoreComplete();
                            }else {
                                homeVideoAdapter.loadMoreEnd();
                            }
                        }else {
                            homeVideoAdapter.loadMoreEnd();
                        }
                        // Runs after every successful response, so the empty background follows
                        // the adapter's item count.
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
        // Clicks on items whose vp_id ends with "-" open nothing. This is the case for the items
        // addVideo inserts if that suffix is set on them.
        if(((VideoListBean.VideoItem)adapter.getItem(position)).vp_id.endsWith("-")){
            return;
        }

        Intent intent =new Intent(getV().getActivity(), VideoPagerActivity.class);
        intent.putExtra("video_index",position);
        // The whole loaded list goes across as one Serializable extra, with the clicked position,
        // page and count. The receiving screen starts from the same list state.
        intent.putExtra("video_data",(Serializable) adapter.getData());
        intent.putExtra("video_page",page);
        intent.putExtra("video_count",count);
        intent.putExtra("video_user_id","");
        getV().startActivity(intent);
    }

    //关注用户
    public void refreshAttention(String userId,String isAttention) {
        // Every item by that user is updated, not only the first, and then the whole list is
        // redrawn.
        for (VideoListBean.VideoItem videoItem:homeVideoAdapter.getData()){
            if(videoItem.vp_user_id.equals(userId)){
                videoItem.is_follow=isAttention;
            }
        }
        homeVideoAdapter.notifyDataSetChanged();
    }

    //视频点赞
    public void refreshLike(String vp_id,String is_good,String vp_good_count) {
        for (VideoListBean.VideoItem videoItem:homeVideoAdapter.getData()){
            if(videoItem.vp_id.equals(vp_id)){
                videoItem.is_good=is_good;
                videoItem.vp_good_count=vp_good_count;
            }
        }
        homeVideoAdapter.notifyDataSetChanged();
    }

    //删除视频
    public void refreshVideo(String vp_id) {
        // Builds a new list without every item whose id matches, then swaps it in. An unknown id
        // leaves the same items in place.
        ArrayList<VideoListBean.VideoItem>items=new ArrayList<>();
        for (VideoListBean.VideoItem videoItem:homeVideoAdapter.getData()){
            if(!videoItem.vp_id.equals(vp_id)){
                items.add(videoItem);
            }
        }
        homeVideoAdapter.setNewData(items);
    }

    //刷新单个视频评论数
    public void refreshComment(String vp_id,String vp_comment_count) {

        // Updates each matching item's comment count, then redraws the full list.
        for (VideoListBean.VideoItem videoItem:homeVideoAdapter.getData()){
            if(videoItem.vp_id.equals(vp_id)){
                videoItem.vp_comment_count=vp_comment_count;
            }
        }
        homeVideoAdapter.notifyDataSetChanged();
    }

    //添加视频
    public void addVideo(VideoListBean.VideoItem videoItem) {
        // The new item starts at "0%" and goes to position 0. Every upload callback below writes
        // its progress to that item, wherever it sits by then.
        videoItem.progress="0%";
        homeVideoAdapter.addData(0,videoItem);
        publisVideo(videoItem);
    }

    /**
     * Each step registers the next step's listener on the shared SevenUploadUtils instance. The
     * image callback starts the video transfer, and the video callback sends the publish request.
     */
    private void publisVideo(VideoListBean.VideoItem videoItem) {
        ArrayList<String>sourceArr=new ArrayList<>();
        sourceArr.add(videoItem.getVpPicUrl());
        //先上传视频的首祯图片
        SevenUploadUtils.getInstance().imageCompression(sourceArr);
        // The success and failure listeners are set right after the compression call, on the same
        // singleton.
        SevenUploadUtils.getInstance().setOnQiSuccess(new SevenUploadUtils.OnQiSuccess() {
            @Override
            public void onSuccess(ArrayList<String> listarry) {
                // "1%" marks that the cover image is done and the video transfer is starting.
                showUploadProgress(videoItem, "1%");
                SevenUploadUtils.getInstance().videoTrans(videoItem.vp_video_url);
                SevenUploadUtils.getInstance().setOnVideoQiSuccess(new SevenUploadUtils.OnvideoSuccess() {
                    @Override
                    public void onSuccess(String pathPrivecy) {
                        // The publish request uses the first returned image path and the video
                        // path the transfer reported.
                        RequestParams params = new RequestParams("com.api.v1.video.videoPublish");
                        params.setData("vp_user_id", UserCenter.getCcr_id());
                        params.setData("vp_content", videoItem.vp_content);
                        params.setData("vp_video_url", pathPrivecy);
                        params.setData("vp_pic_url", listarry.get(0));
                        params.setData("ccp_province", UserCenter.getPveId());
                        params.setData("ccp_province_name",UserCenter.getPvename());
                        params.setData("ccp_city", UserCenter.getCityId());
                        params.setData("ccp_city_name", UserCenter.getCityString());
                        params.setData("ccp_longitude", UserCenter.getLongitude());
                        params.setData("ccp_latitude", UserCenter.getLatitude());

                        Api.getGankService().getVideoPublish(params.getParamsString()).compose(XApi. <BaseModel <VideoPublish> > getApiTransformer())
                                .compose(XApi. <BaseModel <VideoPublish> > getScheduler())
                                .subscribe(new ApiSubscriber<BaseModel<VideoPublish>>() {

                                    @Override
                                    public void onNext(BaseModel<VideoPublish> videoPublishBaseModel) {
                                        // Shows "100%" briefly. The reload that follows replaces
                                        // the placeholder with the list from the server.
                                        showUploadProgress(videoItem, "100%");
                                        getVideoList(true);
                                    }

                                    @Override
                                    protected void onFail(NetError error) {
                                        ToastUtils.showToast(getV().getContext(), error.getmsg());
                                        // A failed publish shows the error and still reloads page
                                        // 1, which drops the placeholder.
                                        getVideoList(true);
                                    }
                                });
                    }
                });
                // The progress listener is only registered once the image upload has succeeded.
                SevenUploadUtils.getInstance().setOnvideoProgress(new SevenUploadUtils.OnvideoProgress() {
                    @Override
                    public void Progress(String submitProgress) {
                        showUploadProgress(videoItem, submitProgress);
                    }
                });
            }

            @Override
            public void onFail() {
                // A failed image upload reloads page 1, so the placeholder is replaced and no
                // video is sent.
                getVideoList(true);
            }
        });
    }

    /**
     * Stores the progress on the item and then finds its current position. If a reload has removed
     * it, indexOf returns -1 and nothing is redrawn.
     */
    private void showUploadProgress(VideoListBean.VideoItem videoItem, String progress) {
        videoItem.progress = progress;
        int index = homeVideoAdapter.getData().indexOf(videoItem);
        if (index >= 0) {
            // The payload 1 is delivered with the change to the adapter's bind call, so only this
            // row is rebound.
            homeVideoAdapter.notifyItemChanged(index, 1);
        }
    }

}
