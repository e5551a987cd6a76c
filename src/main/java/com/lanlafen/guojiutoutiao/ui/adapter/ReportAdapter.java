/*
 * Binds report reasons: each row shows the reason name in a highlight color while item.isclick is
 * set, and toggles the cancel and arrow views depending on whether the entry is the free-input
 * option.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.ReportBean;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {
    /**
     * Used only to resolve the two text colors while binding.
     */
    private Context context;

    public ReportAdapter(int layoutResId, @Nullable List<ReportBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean item) {
        helper.setText(R.id.tv_report_item, item.getReportname());
        helper.setTextColor(R.id.tv_report_item, item.isclick ? context.getResources().getColor(R.color.textbwd) : context.getResources().getColor(R.color.light_text));
        helper.addOnClickListener(R.id.tv_cancel);

        // For ordinary reasons the cancel view shows only while the item is selected. The
        // free-input entry never shows it and shows the arrow instead. The cancel view is
        // registered as a child click target whatever its visibility.
        if (!item.isOtherInput) {
            helper.setGone(R.id.tv_cancel,item.isclick);
        } else {
            helper.setGone(R.id.tv_cancel,false);
        }
        helper.setGone(R.id.iv_arrow,item.isOtherInput);
    }
}
