/*
 * Adds a global layout listener to the first child of the activity's content frame, so it must run
 * after setContentView; with an empty frame it returns without adding anything.
 */
package com.lanlafen.guojiutoutiao.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps an activity's content above the soft keyboard and the navigation bar: the content view
 * is resized to the window's visible frame whenever that changes.
 */
public class AndroidWorkaround {

    public static void assistActivity(Activity activity) {
        final View content = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (content == null) {
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                int[] location = new int[2];
                content.getLocationOnScreen(location);
                // A view top at 75 on screen and a frame bottom of 1200 give a height of 1125.
                int height = r.bottom - location[1];
                // Skipping an unchanged height stops the layout pass started by requestLayout from
                // resizing again in a loop; zero or negative heights are ignored.
                if (height > 0 && height != lastHeight) {
                    lastHeight = height;
                    ViewGroup.LayoutParams params = content.getLayoutParams();
                    params.height = height;
                    content.requestLayout();
                }
            }
        });
    }
}
