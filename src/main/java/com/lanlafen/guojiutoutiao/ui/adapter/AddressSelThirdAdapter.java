/*
 * Lists third-level address entries for selection, putting each entry's name into the one text
 * view of the row layout passed to the constructor; no highlight is applied.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressItemBean;

import java.util.List;

/**
 * 地址第三集
 */

public class AddressSelThirdAdapter extends BaseQuickAdapter<AddressItemBean, BaseViewHolder> {

    public AddressSelThirdAdapter(int layoutResId, List<AddressItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressItemBean item) {
        helper.setText(R.id.tv_address_name,item.name);
    }
}
