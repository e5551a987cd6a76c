/*
 * Grid adapter over seven fixed withdrawal amounts from 1 to 500 yuan. Each cell is a third of the
 * width left after 82dp. Only the selected position is drawn enabled, which marks it as chosen.
 * setpositon changes the selection, and the caller must refresh for it to show.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.UIUtils;

public class WithdrawAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The first cell (1元) is selected by default.
     */
    private int seltPosion=0;
    private int setwidth;
    public WithdrawAdapter(Context context) {
        this.context=context;
        this.inflater=LayoutInflater.from(context);
        // Example: a width of 1080 with 82dp at density 3 (246px) gives (1080-246)/3 = 278px per
        // cell.
        this.setwidth=(UIUtils.setwidth(context)-UIUtils.dp2px(82))/3;
    }

    @Override
    public int getCount() {
        return 7;
    }

    @Override
    public Integer getItem(int i) {
        switch (i){
            case 0:
                return 1;
            case 1:
                return 5;
            case 2:
                return 10;
            case 3:
                return 30;
            case 4:
                return 50;
            case 5:
                return 100;
            case 6:
                return 500;
        }

        return 0;
    }

    @Override
    public long getItemId(int i) {
        // Every position returns id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        WitdrViewHoled holed;
        if (view==null){
            holed=new WitdrViewHoled();
            view=inflater.inflate(R.layout.item_withdraw,null);
            holed.rab_withdraw=view.findViewById(R.id.rab_withdraw);
            // The cast requires rab_withdraw's parent in item_withdraw to be a LinearLayout. The
            // width is set only when the view is first created, since recycled views keep it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holed.rab_withdraw.getLayoutParams();
            layoutParams.width=setwidth;
            holed.rab_withdraw.setLayoutParams(layoutParams);
            view.setTag(holed);
        }else{
            holed= (WitdrViewHoled) view.getTag();
        }
        int ix_wantmonty = getItem(position);
        holed.rab_withdraw.setText(ix_wantmonty+"元");
        // The enabled state marks the selection, so exactly one cell, the one at seltPosion, is
        // enabled.
        if (seltPosion==position){
            holed.rab_withdraw.setEnabled(true);
        }else{
            holed.rab_withdraw.setEnabled(false);
        }
        return view;
    }
    /**
     * Does not call notifyDataSetChanged, so cells keep their old state until the caller
     * refreshes.
     */
    public void setpositon(int position){
        this.seltPosion=position;
    }

    static class WitdrViewHoled{
        TextView rab_withdraw;
    }
}
