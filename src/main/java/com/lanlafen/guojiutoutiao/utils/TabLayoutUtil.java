package com.lanlafen.guojiutoutiao.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Styling of a TabLayout's tab strip (its first child, a LinearLayout of the tab views).
 */
public class TabLayoutUtil {

    /** Narrows the indicator: each tab gets marginDp on both sides, which the indicator follows. */
    public static void setTabLayoutIndicator(TabLayout tabLayout, int marginDp) {
        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        int margin = UIUtils.dp2px(marginDp);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            tab.setLayoutParams(params);
        }
    }

    /** Draws a thin grey divider between the tabs, inset by paddingDp at top and bottom. */
    public static void setTabLayoutDivider(TabLayout tabLayout, int paddingDp) {
        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(Color.parseColor("#E5E5E5"));
        divider.setSize(UIUtils.dp2px(1), 1);
        strip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        strip.setDividerDrawable(divider);
        strip.setDividerPadding(UIUtils.dp2px(paddingDp));
    }
}
