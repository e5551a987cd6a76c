/*
 * Callback contract for paging events: setup finished, a page released, a page selected.
 */
package com.lanlafen.guojiutoutiao.widget.recylistwidget;

public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext,int position);

    void onPageSelected(int position, boolean isBottom);
}
