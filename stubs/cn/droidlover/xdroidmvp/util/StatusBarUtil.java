// Replacement for XDroidMvp: only the members this app calls.
package cn.droidlover.xdroidmvp.util;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {
    /** Dark status bar icons on a light bar. */
    public static void StatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
