/*
 * Binds one layout per comment the current user wrote. The avatar and name come from UserCenter
 * rather than from the item, while the comment text, both times, the article title and the
 * thumbnail come from each item. The lin_rip area is registered for child clicks so the host can
 * react to taps.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.InfoCommListBean;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.List;

public class MeaiaCommListAdapter extends BaseQuickAdapter<InfoCommListBean.InfoCommItemBean, BaseViewHolder> {
    public MeaiaCommListAdapter(int layoutResId, List<InfoCommListBean.InfoCommItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoCommListBean.InfoCommItemBean item) {
        RoundImageView mCommAvatar = helper.getView(R.id.img_fienhone);
        ILFactory.getLoader().loadNet(mCommAvatar, UserCenter.getCcr_avatar(),
                new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        helper.setText(R.id.tv_media_name, UserCenter.getCcr_name());
        // Both the comment time and the article time go through the item's getTiem formatter.
        helper.setText(R.id.tv_media_time,item.getTiem(item.im_create_time));
        helper.setText(R.id.tv_comm_data,item.im_content);
        helper.setText(R.id.tv_infor_title,item.fp_title);
        helper.setText(R.id.tv_infor_time,item.getTiem(item.fp_create_time));
        helper.addOnClickListener(R.id.lin_rip);
        ImageView mLeftImage = helper.getView(R.id.iv_infor_bg);
        // The thumbnail is hidden when getImView is empty, and no load runs for it then.
        if (!TextUtils.isEmpty(item.getImView())) {
            mLeftImage.setVisibility(View.VISIBLE);
            ILFactory.getLoader().loadNet(mLeftImage, item.getImView(),
                    new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        }else {
            mLeftImage.setVisibility(View.GONE);
        }
        // A play icon marks articles whose fp_ait_type is the string "2"; empty or other values
        // hide it.
        if (!TextUtils.isEmpty(item.fp_ait_type)&&item.fp_ait_type.equals("2")){
            helper.setGone(R.id.iv_video_start,true);
        }else {
            helper.setGone(R.id.iv_video_start,false);
        }

    }
}
