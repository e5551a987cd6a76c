/*
 * Binds each VideoCommetItem to one comment row: name, like count, content, time, reply count,
 * avatar and like icon. Taps on lin_like are registered so the adapter's item-child click listener
 * receives them.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoCommetItem;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.List;

public class VideoCommetAdapter extends BaseQuickAdapter<VideoCommetItem, BaseViewHolder> {

    public VideoCommetAdapter(int layoutResId, List<VideoCommetItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommetItem item) {

        helper.setText(R.id.tv_comm_name, StringUtils.setPhoneData(item.vr_user_name))
                .setText(R.id.tv_comm_like_nu, item.vr_good_count)
                .setText(R.id.tv_comm_content, item.vr_content)
                .setText(R.id.tv_comm_time, item.getImNewTime());
        // getCommNu supplies the reply-count text. getreplysCommNu picks the background, either
        // the rounded bubble shape or plain white. Both are set on every bind so recycled rows
        // don't keep the old look.
        helper.setText(R.id.tv_nu_respondents, item.getCommNu());
        if (item.getreplysCommNu()) {
            helper.setBackgroundRes(R.id.tv_nu_respondents, R.drawable.shape_comm_tv_bg);
        } else {
            helper.setBackgroundRes(R.id.tv_nu_respondents, R.color.white);
        }
        helper.addOnClickListener(R.id.lin_like);
        RoundImageView civAvatar = helper.getView(R.id.iv_comm_avatar);
        // The avatar shows the emptypicture image while loading and on error.
        ILFactory.getLoader().loadNet(civAvatar, item.getReplyUrl(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));


        // Only an is_good of exactly "1" shows the liked icon.
        if (!TextUtils.isEmpty(item.is_good) && item.is_good.equals("1")) {
            helper.setImageResource(R.id.iv_comm_like, R.mipmap.icon_comm_like);
        } else {
            helper.setImageResource(R.id.iv_comm_like, R.mipmap.icon_comm_zas);
        }
    }
}
