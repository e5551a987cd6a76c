/*
 * Binds third-level address entries by name and colours the text red when the item's sel flag is
 * set and light otherwise, the same as the second-level adapter but for a different item type.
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

public class AddressThirdAdapter extends BaseQuickAdapter<AddressItemBean, BaseViewHolder> {

    public AddressThirdAdapter(int layoutResId, List<AddressItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressItemBean item) {
        helper.setText(R.id.tv_address_name,item.name);
        // Setting the colour in both branches keeps a reused row from showing a stale highlight.
        if (item.sel) {
            helper.setTextColor(R.id.tv_address_name, mContext.getResources().getColor(R.color.color_F7423E));
        } else {
            helper.setTextColor(R.id.tv_address_name, mContext.getResources().getColor(R.color.light_text));
        }
    }
}
