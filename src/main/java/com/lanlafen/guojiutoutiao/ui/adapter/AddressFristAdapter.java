/*
 * Renders each first-level address entry as a name cell whose look follows the item's sel flag.
 * The flag is only read here; once it changes, the rows must be rebound for the highlight to move.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressPBean;

import java.util.List;

/**
 * 地址第一级
 */

public class AddressFristAdapter extends BaseQuickAdapter<AddressPBean, BaseViewHolder> {

    public AddressFristAdapter(int layoutResId, List<AddressPBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressPBean item) {
        helper.setText(R.id.tv_address_name,item.name);
        // Both branches set the text colour and the background, because a recycled row keeps
        // whatever the previous item left on it.
        if (item.sel) {
            helper.setTextColor(R.id.tv_address_name, mContext.getResources().getColor(R.color.color_F7423E));
            helper.setBackgroundColor(R.id.tv_address_name, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setTextColor(R.id.tv_address_name, mContext.getResources().getColor(R.color.light_text));
            helper.setBackgroundColor(R.id.tv_address_name, mContext.getResources().getColor(R.color.app_bg));
        }
    }

}
