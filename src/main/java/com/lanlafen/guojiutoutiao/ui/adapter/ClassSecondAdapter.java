/*
 * Binds second-level category entries by writing each item's cgt_name into tv_classify_name.
 * is_sel is not read here, so no selection marker is drawn at this level.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ClassItems;

import java.util.List;

public class ClassSecondAdapter extends BaseQuickAdapter<ClassItems.ClassItem, BaseViewHolder> {

    public ClassSecondAdapter(int layoutResId, List<ClassItems.ClassItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassItems.ClassItem item) {
        helper.setText(R.id.tv_classify_name, item.cgt_name);
    }
}
