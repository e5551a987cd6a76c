/*
 * Lists map POI results with each entry's name and address from item.info, plus an address_sel
 * marker that is visible only while item.is_sel is true (setGone's flag means visible).
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.POIInfo;

import java.util.List;

public class MapIpoListAdapter extends BaseQuickAdapter<POIInfo, BaseViewHolder> {

    public MapIpoListAdapter(int layoutResId, List<POIInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, POIInfo item) {
        helper.setText(R.id.tv_name, item.info.getName()).setText(R.id.tv_address, item.info.getAddress());
        helper.setGone(R.id.address_sel, item.is_sel);
    }
}
