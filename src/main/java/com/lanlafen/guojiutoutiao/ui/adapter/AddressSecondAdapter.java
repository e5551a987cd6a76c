/*
 * Shows each second-level address entry by name. The entry whose sel flag is true gets red text
 * and the rest use the light text colour; unlike the first level, the background is never changed.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressCBean;

import java.util.List;

/**
 * 地址第二集
 */

public class AddressSecondAdapter extends BaseQuickAdapter<AddressCBean, BaseViewHolder> {

    public AddressSecondAdapter(int layoutResId, List<AddressCBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressCBean item) {
        helper.setText(R.id.tv_address_name,item.name);
        // The else branch resets the colour that a reused row may still carry.
        if (item.sel) {
            helper.setTextColor(R.id.tv_address_name, mContext.getResources().getColor(R.color.color_F7423E));
        } else {
            helper.setTextColor(R.id.tv_address_name, mContext.getResources().getColor(R.color.light_text));
        }
    }
}
