/*
 * Opens a single video from a push. It shows a loading dialog and requests the video detail for
 * the vp_id extra and the current user. It then hands VideoPagerActivity a one-item list built
 * from the reply and closes itself. On failure it dismisses the dialog, shows the server message
 * and stays open. finish is overridden so every close plays the load_data transition.
 */
package com.lanlafen.guojiutoutiao.net.myjpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.view.LoadingDialog;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoItemBean;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPagerActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

public class LoadDataActivity extends Activity {
    private LoadingDialog dialog;
    /**
     * Intent extra key for the video id. NotifyMangerReceiver writes it, onCreate reads it, and
     * the same string names the request parameter.
     */
    public static final String VP_ID="vp_id";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_data);
        if(dialog==null){
            dialog=new LoadingDialog(this);
            dialog.setTextColor(R.color.white);
            dialog.setCancel(true);
            dialog.setTextStr("正在加载,请稍等...");
        }
        // The dialog is shown before the request starts and is dismissed first in both onFail and
        // onNext, so it never outlives the reply.
        dialog.showDialog();
        // The RequestParams name selects the server method; vp_id and user_id are added as its
        // data.
        RequestParams params=new RequestParams("com.api.v1.video.getVideoDetail");
        params.setData(VP_ID,getIntent().getStringExtra(VP_ID));
        params.setData("user_id", UserCenter.getCcr_id());
        // The two compose calls apply XApi's response handling and threading before the subscriber
        // sees any result.
        Api.getGankService().getVideoDetial(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<VideoItemBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        dialog.dismissDialog();
                        // Only the toast reports the failure; the activity is not finished, so the
                        // user leaves it by going back.
                        ToastUtils.showToast(LoadDataActivity.this,error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<VideoItemBean> data) {
                        dialog.dismissDialog();
                        // data.getData() must be non-null here. When videoDetail is null nothing
                        // is launched, and with the dialog already dismissed this activity stays
                        // open.
                        VideoItemBean.VideoItemDetial videoDetail=data.getData().videoDetail;
                        if(videoDetail!=null){
                            // Copies the detail fields one by one into a VideoListBean.VideoItem,
                            // the element type of the list handed to the pager.
                            VideoListBean.VideoItem item=new VideoListBean.VideoItem();
                            item.vp_id=videoDetail.vp_id;
                            item.is_follow=videoDetail.is_follow;
                            item.vp_user_id=videoDetail.vp_user_id;
                            item.vp_good_count=videoDetail.vp_good_count;
                            item.is_good=videoDetail.is_good;
                            item.vp_comment_count=videoDetail.vp_comment_count;
                            item.vp_reprint_count=videoDetail.vp_reprint_count;
                            item.vp_pic_url=videoDetail.vp_pic_url;
                            item.vp_video_url=videoDetail.vp_video_url;
                            item.vp_useravatar=videoDetail.vp_useravatar;
                            item.vp_create_time=videoDetail.vp_create_time;
                            item.vp_stt=videoDetail.vp_stt;
                            item.vp_username=videoDetail.vp_username;
                            item.vp_content=videoDetail.vp_content;
                            item.vp_play_count=videoDetail.vp_play_count;
                            // A one-element list with index 0, page 1 and count 1 makes this video
                            // the pager's entire content.
                            ArrayList<VideoListBean.VideoItem>listBean=new ArrayList<>();
                            listBean.add(item);
                            Intent toVideoPager = new Intent(LoadDataActivity.this, VideoPagerActivity.class);
                            //点击资讯详情的位置
                            toVideoPager.putExtra("video_index",0);
                            //所有资讯列表
                            toVideoPager.putExtra("video_data",listBean);
                            //还需下个请求的页数
                            toVideoPager.putExtra("video_page",1);
                            //所有数据的条数
                            toVideoPager.putExtra("video_count",1);
                            // The owner id is passed only for someone else's video; for the
                            // current user's own video, video_user_id is "". vp_user_id must be
                            // non-null.
                            if(videoDetail.vp_user_id.equals(UserCenter.getCcr_id())){
                                toVideoPager.putExtra("video_user_id","");
                            }else{
                                toVideoPager.putExtra("video_user_id",videoDetail.vp_user_id);
                            }
                            startActivity(toVideoPager);
                            // Finishing right after the launch removes this loading screen from
                            // the back stack, so going back from the pager skips it.
                            finish();
                        }
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish so it applies to this close, whichever path
        // calls finish.
        overridePendingTransition(R.anim.load_data_in, R.anim.load_data_out);
    }
}
