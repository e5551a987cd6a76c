package com.lanlafen.guojiutoutiao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

/**
 * Screen sizes and dp conversions.
 */
public class UIUtils {

    public static int dp2px(float dp) {
        return (int) (dp2pxf(dp) + 0.5f);
    }

    public static float dp2pxf(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Adapters call these from their constructors, before they have a context: null reads the system's display. */
    public static int getScreenWidth(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeidth(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().heightPixels;
    }

    public static int setwidth(Context context) {
        return getScreenWidth(context);
    }

    /** Bottom of the window's visible frame in screen coordinates, i.e. the usable height. */
    public static int getContentHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.bottom > 0 ? rect.bottom : getScreenHeidth(activity);
    }

    /** Width of one of count cells across the screen after marginDp of margins. */
    public static int setScreenWidth(Activity activity, float marginDp, int count) {
        return (getScreenWidth(activity) - dp2px(marginDp)) / count;
    }

    /** Cell width of the three-column picture grid of the publish screen. */
    public static int setScreenWidth(Activity activity) {
        return setScreenWidth(activity, 40, 3);
    }

    public static int setHandoe(Activity activity, int marginDp, int count) {
        return setScreenWidth(activity, marginDp, count);
    }
}
