/*
 * Binds first-level address entries for a selection list by writing only each item's name into
 * tv_address_name. There is no selected-state styling, so every row looks the same.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressPBean;

import java.util.List;

/**
 * 地址选择第一级
 */

public class AddressSelFristAdapter extends BaseQuickAdapter<AddressPBean, BaseViewHolder> {

    public AddressSelFristAdapter(int layoutResId, List<AddressPBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressPBean item) {
        helper.setText(R.id.tv_address_name,item.name);
    }

}
