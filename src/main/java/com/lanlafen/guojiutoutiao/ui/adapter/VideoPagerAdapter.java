/*
 * Binds video feed items into full-width pages. Each page gets counts, author, description,
 * avatar, follow button, like state and play overlay. The thumbnail is sized to the screen width
 * using the aspect ratio that getUrlWH reads from the picture URL. Taps on the listed child views
 * are registered so the hosting screen handles them through the item-child click listener.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;

import java.util.List;

public class VideoPagerAdapter extends BaseQuickAdapter<VideoListBean.VideoItem, BaseViewHolder> {
    /**
     * Screen width in pixels, read once at construction. Every thumbnail uses it as its width.
     */
    private int VideoWidth = 0;

    public VideoPagerAdapter(int layoutResId, List<VideoListBean.VideoItem> data) {
        super(layoutResId, data);
        this.VideoWidth = UIUtils.getScreenWidth(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.VideoItem item) {
        helper.setText(R.id.tv_like, getValue(item.getGoodCount()))
                .setText(R.id.tv_comment, getValue(item.getCommentCount()))
                .setText(R.id.tv_name, StringUtils.setPhoneData(item.getUserName()))
                .setText(R.id.tv_video_desc,item.vp_content);

        //获取图片的宽高
        String[] sisar = StringUtils.getUrlWH(item.getVpPicUrl());
        // Both parts are parsed as integers.
        int ima_width = Integer.valueOf(sisar[0]);
        int ima_height = Integer.valueOf(sisar[1]);
        //获取图片要设置的宽高
        int Set_height = (VideoWidth * ima_height) / ima_width;
        ViewGroup.LayoutParams para = helper.getView(R.id.img_thumb).getLayoutParams();
        para.height = Set_height;
        para.width = VideoWidth;
        // Layout params are reapplied on each bind because recycled views keep the previous page's
        // size.
        helper.getView(R.id.img_thumb).setLayoutParams(para);

        ILFactory.getLoader().loadNet((ImageView)helper.getView(R.id.img_thumb), item.getVpPicUrl(), new ILoader.Options(R.mipmap.fales_asd,R.mipmap.fales_asd));
        ILFactory.getLoader().loadNet((ImageView)helper.getView(R.id.iv_acavter),item.vp_useravatar,new ILoader.Options(R.mipmap.emptypicture,R.mipmap.emptypicture));
        // The follow button shows only when the video's author is not the current user
        // (UserCenter.getCcr_id) and the follow status is neither "1" nor "2".
        if (!item.vp_user_id.equals(UserCenter.getCcr_id()) && !item.getFollowStatus().equals("1") && !item.getFollowStatus().equals("2")) {
            helper.setGone(R.id.tv_attention,true);
            helper.setText(R.id.tv_attention,"关注");
            helper.getView(R.id.tv_attention).setBackgroundResource(R.drawable.shape_media_personal_bg);
        } else {
            helper.setGone(R.id.tv_attention, false);
        }
        // Only an is_good of exactly "1" shows the selected like icon.
        if (!TextUtils.isEmpty(item.is_good) && item.is_good.equals("1")) {
            helper.setImageResource(R.id.img_like, R.mipmap.video_like_sel);
        } else {
            helper.setImageResource(R.id.img_like, R.mipmap.video_like);
        }
        // is_paly decides whether the play/pause overlay is visible.
        if (item.is_paly){
            helper.setGone(R.id.iv_play_pause,true);
        }else{
            helper.setGone(R.id.iv_play_pause,false);
        }
        // Only these ids are reported to the item-child click listener.
        helper.addOnClickListener(R.id.img_comment_edit).addOnClickListener(R.id.view_like)
                .addOnClickListener(R.id.view_comment).addOnClickListener(R.id.tv_attention).addOnClickListener(R.id.iv_acavter)
                .addOnClickListener(R.id.view_share).addOnClickListener(R.id.view_share_top)
                .addOnClickListener(R.id.view_back).addOnClickListener(R.id.view_mask);
    }

    /**
     * Counts up to and including 10000 are shown unchanged. Larger counts are divided by 10000,
     * formatted by formatNumber with one decimal place, and given the 万 suffix. For example,
     * "25300" is formatted from 2.53.
     */
    private String getValue(String value) {
        if (Long.valueOf(value) <= 10000) {
            return value;
        } else {
            String str = WithdrawTag.formatNumber(Double.valueOf(value) / 10000, 1, false) + "万";
            return str;
        }

    }
}
