/*
 * Item decoration for a staggered grid that adds a gap between neighbouring columns and below
 * every item, sized in dp.
 */
package com.lanlafen.guojiutoutiao.widget.recylistwidget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

public class StaggeredDivider extends RecyclerView.ItemDecoration {
    private Context context;
    private int interval;

    public StaggeredDivider(Context context, int interval) {
        this.context = context;
        this.interval = interval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a StaggeredGridLayoutManager; params from any other layout manager
        // throw ClassCastException here.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int columnNum = params.getSpanIndex();

        // Converts interval from dp to pixels on each call; interval 8 at density 2.0 gives 16,
        // and the int cast drops any fraction.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, interval, context.getResources().getDisplayMetrics());

        if (columnNum % 2 == 0) {
            //左列左边不设间距
            outRect.left = 0;
        } else {
            //右列左边的间距是一个分割线的间距
            outRect.left = margin;
        }
        //所有item底部都必须设置分割线
        outRect.bottom = margin;
    }
}
