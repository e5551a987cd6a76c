/*
 * Item decoration giving every grid cell a top gap of space and splitting the horizontal space
 * between cells by column.
 */
package com.lanlafen.guojiutoutiao.widget.recylistwidget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDivider extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mSpace;

    public GridItemDivider(int spanCount, int space) {
        this.mSpanCount = spanCount;
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        int column = index % mSpanCount; // 计算这个child 处于第几列

        // With spanCount 3 and space 30, columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10,
        // 0, so each inner gap sums to 30 and the outer edges get none.
        outRect.left = mSpace * column / mSpanCount;
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;

        outRect.top =mSpace;
    }
}
