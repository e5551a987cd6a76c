/*
 * A ProgressBar that passes the platform's horizontal style as its default attribute, so a layout
 * without a style still draws a bar.
 */
package com.lanlafen.guojiutoutiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal page-loading progress bar.
 */
public class BGAProgressBar extends ProgressBar {

    public BGAProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
