/*
 * Binds publisher search results into a single-layout RecyclerView row: avatar, name, description,
 * an authentication badge, and a tv_love control whose taps go to the host's child-click listener.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.RecpubBean;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.List;

public class InforSearchAdapter extends BaseQuickAdapter<RecpubBean.RecpubItemBean, BaseViewHolder> {

    public InforSearchAdapter(int layoutResId, List<RecpubBean.RecpubItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, RecpubBean.RecpubItemBean item) {
        final RoundImageView iv_ccr_avater = helper.getView(R.id.iv_ccr_avater);
        ILFactory.getLoader().loadNet(iv_ccr_avater, item.ipr_avatar, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        helper.setText(R.id.tv_ccr_name, item.ipr_name).setText(R.id.tv_ccr_data, item.ipr_desc);
        // The badge appears only when getIprAuthored() is "1"; 个人 selects yellow_auth and anything
        // else selects blue_auth.
        if (item.getIprAuthored().equals("1")) {
            helper.setGone(R.id.img_auth, true);
            if (!TextUtils.isEmpty(item.getIprAuthorType()) && item.getIprAuthorType().equals("个人")) {
                helper.setImageResource(R.id.img_auth, R.mipmap.yellow_auth);
            } else helper.setImageResource(R.id.img_auth, R.mipmap.blue_auth);
        } else {
            helper.setGone(R.id.img_auth, false);
        }
        helper.addOnClickListener(R.id.tv_love);
        // setGone's flag means visible, so tv_love shows only while item.isLove is false. It
        // disappears once the flag is set and the row is rebound.
        helper.setGone(R.id.tv_love, !item.isLove);
    }
}
