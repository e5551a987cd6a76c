/*
 * Binds followed-account rows with avatar, name and description. A badge is shown only for
 * accounts whose authored flag is "1". Its colour comes from the author type.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.AttentionBean;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.List;

/**
 *
 * 关注列表适配器
 *
 */
public class InfoAttentionAdapter extends BaseQuickAdapter<AttentionBean.AttenItemBean, BaseViewHolder> {

    public InfoAttentionAdapter(int layoutResId, List<AttentionBean.AttenItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean.AttenItemBean item) {
        RoundImageView rvaCcrAvater=helper.getView(R.id.iv_ccr_avater);
        ILFactory.getLoader().loadNet(rvaCcrAvater,item.ipr_avatar,new ILoader.Options(R.mipmap.emptypicture,R.mipmap.emptypicture));
        helper.setText(R.id.tv_ccr_name,item.ipr_name);
        helper.setText(R.id.tv_desc,item.ipr_desc);
        //ipr_authored
        if(item.getIprAuthored().equals("1")){
            // For authored accounts the badge is made visible (true means visible) before its icon
            // is chosen.
            helper.setGone(R.id.img_auth,true);
            // Only the exact type "个人" gets the yellow icon. An empty or any other type gets blue.
            if(!TextUtils.isEmpty(item.getIprAuthorType())&&item.getIprAuthorType().equals("个人")){
                helper.setImageResource(R.id.img_auth,R.mipmap.yellow_auth);
            }else{
                helper.setImageResource(R.id.img_auth,R.mipmap.blue_auth);
            }
        }else{
            helper.setGone(R.id.img_auth,false);
        }
    }
}
