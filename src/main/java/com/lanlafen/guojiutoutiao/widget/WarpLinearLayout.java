package com.lanlafen.guojiutoutiao.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of views (liker avatars) that wraps onto further lines.
 */
public class WarpLinearLayout extends FlowLayout {

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
