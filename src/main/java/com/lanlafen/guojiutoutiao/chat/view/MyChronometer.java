/*
 * A Chronometer that ignores real window visibility changes, so a running timer keeps updating
 * even while its window is hidden.
 */
package com.lanlafen.guojiutoutiao.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

/**
 * The three constructors only delegate, so the view can be inflated from XML or created in code.
 */
public class MyChronometer extends Chronometer {
    public MyChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChronometer(Context context) {
        super(context);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Always report visible so the chronometer keeps ticking
        super.onWindowVisibilityChanged(View.VISIBLE);
    }
}
