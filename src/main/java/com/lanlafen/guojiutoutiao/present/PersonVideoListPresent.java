/*
 * Drives a paged list of the logged-in user's videos. The fragment first takes the adapter from
 * getHomeVideoAdapter, then calls getVideoList(true) to load page 1 or getVideoList(false) to
 * append the next page of ten. The page counter and the server's total count are kept in fields,
 * so an item click can hand VideoPagerActivity the whole loaded list, the clicked index, the
 * current page and the total. The refresh methods match loaded items by vp_id and remove or patch
 * them. Like getVideoList, they need getHomeVideoAdapter to have run first.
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
import com.lanlafen.guojiutoutiao.ui.fragment.PersonVideoListFragment;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonVideoListPresent extends XPresent<PersonVideoListFragment> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Last page requested. It is reset to 1 on a pull-down and stepped back by one when a
     * load-more fails, so the next attempt asks for the same page.
     */
    private int page=1;
    private String order="";
    private String name="";
    private HomeVideoAdapter homeVideoAdapter;
    /**
     * Total video count from the last successful response, passed on to the pager screen.
     */
    private int count;

    /**
     * Builds a fresh empty adapter on each call and stores it in the field that the loaders and
     * refresh methods write into, so it must be called before getVideoList.
     */
    public HomeVideoAdapter getHomeVideoAdapter() {
        ArrayList<VideoListBean.VideoItem> list=new ArrayList<>();
        homeVideoAdapter=new HomeVideoAdapter(R.layout.item_home_video,list);
        homeVideoAdapter.setOnItemClickListener(this);
        return homeVideoAdapter;
    }

    public void setType(String order,String name){
        this.order=order;
        this.name=name;
    }

    /**
     * isDrow true is a pull-down that restarts at page 1 and replaces the list; false advances the
     * page and appends the results.
     */
    public void getVideoList(final boolean isDrow){
        if(isDrow){
            page=1;
        }else {
            page++;
        }
        RequestParams requestParams=new RequestParams("com.api.v1.video.getVideoList");
        // Both the viewer id and the video owner id are the logged-in user's id; page and a limit
        // of ten select the slice.
        requestParams.setData("user_id", UserCenter.getCcr_id());
        requestParams.setData("video_user_id", UserCenter.getCcr_id());
        requestParams.setData("page",page);
        requestParams.setData("limit","10");

        Api.getGankService().getVideoList(requestParams.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<VideoListBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        // The pull-down indicator is stopped on every failure. For a load-more,
                        // the page is stepped back: if page 3 fails, page returns to 2 and the
                        // next scroll asks for page 3 again.
                        getV().dropDown();
                        if(!isDrow){
                            page--;
                            homeVideoAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getV().getContext(),e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<VideoListBean> model) {
                        VideoListBean listBean=model.getData();
                        if(listBean!=null&&listBean.item!=null){
                            count=listBean.count;
                            ArrayList<VideoListBean.VideoItem> videoItems=listBean.item;
                            if(isDrow){
                                getV().dropDown();
                                homeVideoAdapter.setNewData(videoItems);
                            }else{
                                homeVideoAdapter.addData(videoItems);
                            }
                            // More pages remain only while the loaded items number fewer than the
                            // server total and this page was not empty. For example, count 25 with
                            // 20 loaded keeps load-more open, while 25 loaded or an empty page
                            // ends it.
                            if(homeVideoAdapter.getData().size()<listBean.count&&videoItems.size()!=0){
                                homeVideoAdapter.loadMoreComplete();
                            }else {
                                homeVideoAdapter.loadMoreEnd();
                            }
                        }else {
                            homeVideoAdapter.loadMoreEnd();
                        }
                        // The empty background is toggled from the adapter's item count after
                        // every response, including one with no payload.
                        if(homeVideoAdapter.getItemCount()<=0){
                            getV().shwNoDataBg(true);
                        }else {
                            getV().shwNoDataBg(false);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        Intent intent=new Intent(getV().getActivity(),VideoPagerActivity.class);
        intent.putExtra("video_index",position);
        // The Serializable cast works because the lists this presenter gives the adapter are
        // ArrayLists. Page and count reflect the last successful load.
        intent.putExtra("video_data",(Serializable) adapter.getData());
        intent.putExtra("video_page",page);
        intent.putExtra("video_count",count);
        intent.putExtra("video_user_id", UserCenter.getCcr_id());
        getV().startActivity(intent);

    }

    /**
     * Rebuilds the list without any item whose vp_id equals id. If nothing is left, it reloads
     * page 1 instead of showing an empty list.
     */
    public void refreshVideo(String id){
        ArrayList<VideoListBean.VideoItem> list=new ArrayList<>();
        for(VideoListBean.VideoItem videoItem:homeVideoAdapter.getData()){
            if(!videoItem.vp_id.equals(id)){
                list.add(videoItem);
            }
        }
        homeVideoAdapter.setNewData(list);
        if(list.size()==0){
            getVideoList(true);
        }
    }

    /**
     * Sets the like state and like count on every loaded item matching id in place, then redraws
     * the whole list.
     */
    public void refreshLike(String id,String is_good,String good_count){
        for(VideoListBean.VideoItem videoItem:homeVideoAdapter.getData()){
            if(videoItem.vp_id.equals(id)){
                videoItem.is_good=is_good;
                videoItem.vp_good_count=good_count;
            }
        }
        homeVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Same in-place patch as refreshLike, but for the comment count.
     */
    public void refreshComment(String id,String commenCount){
        for(VideoListBean.VideoItem videoItem:homeVideoAdapter.getData()){
            if(videoItem.vp_id.equals(id)){
                videoItem.vp_comment_count=commenCount;
            }
        }
        homeVideoAdapter.notifyDataSetChanged();
    }
}
