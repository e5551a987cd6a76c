/*
 * Shows first-level category entries by cgt_name and marks the selected one by making view_sel
 * visible when is_sel is true.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ClassItems;

import java.util.List;

public class ClassFristAdapter extends BaseQuickAdapter<ClassItems.ClassItem, BaseViewHolder> {

    public ClassFristAdapter(int layoutResId, List<ClassItems.ClassItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassItems.ClassItem item) {
        helper.setText(R.id.tv_classify_name, item.cgt_name);
        // setGone with true shows the marker and with false removes it from the layout, so each
        // bind resets a recycled row.
        if (item.is_sel) {
            helper.setGone(R.id.view_sel, true);
        } else {
            helper.setGone(R.id.view_sel, false);
        }
    }
}
