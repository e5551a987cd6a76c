/*
 * Binds video list rows with play and like counts, description and cover image. Counts above 10000
 * are shortened with the 万 unit. An item whose vp_id ends in "-" is treated as still uploading: it
 * shows a progress mask and loads its cover from a local file path. Every other item loads its
 * cover from the network.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;

import java.io.File;
import java.util.List;

public class HomeVideoAdapter extends BaseQuickAdapter<VideoListBean.VideoItem, BaseViewHolder> {

    private int ImgWidth=0;
    public HomeVideoAdapter(int layoutResId, List<VideoListBean.VideoItem> data) {
        super(layoutResId, data);
         // Caps cover height at one and a half times the value from UIUtils.getScreenWidth minus
         // 10dp. For example, (1080-30)*3/2 = 1575 px.
         ImgWidth =(UIUtils.getScreenWidth(mContext)-UIUtils.dp2px(10))*3/2;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.VideoItem item) {
        helper.setText(R.id.tv_play,getValue(item.getPlayCount())+"次播放")
                .setText(R.id.tv_like,getValue(item.getGoodCount())+"赞")
                .setText(R.id.tv_video_desc,item.getVpContent());
        ImageView imageView=helper.getView(R.id.img_pic);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(ImgWidth);
        // Upload rows read getVpPicUrl as a file path and show the progress text over the cover.
        if(item.vp_id.endsWith("-")){
            helper.setGone(R.id.view_upload_mask,true);
            helper.setText(R.id.tv_upload_progress,item.progress);
            ILFactory.getLoader().loadFile(imageView,
                    new File(item.getVpPicUrl()),
                    new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
        }else{
            helper.setGone(R.id.view_upload_mask,false);
            ILFactory.getLoader().loadNet(imageView,
                    item.getVpPicUrl(),
                    new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
        }

    }

    private String getValue(String playCount) {
        // The count string must parse as a long. A value of exactly 10000 stays "10000", while
        // 25300 becomes 2.53 and goes to formatNumber with arguments 1 and false before 万 is
        // appended.
        if(Long.valueOf(playCount)<=10000){
            return playCount;
        }else{
            return WithdrawTag.formatNumber(Double.valueOf(playCount)/10000,1,false)+"万";

        }
    }
}
