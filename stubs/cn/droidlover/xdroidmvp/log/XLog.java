// Replacement for XDroidMvp: only the members this app calls.
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

import java.util.Arrays;

public class XLog {
    private static final String TAG = "XLog";

    public static void d(String msg, Object... args) {
        Log.d(TAG, text(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, text(msg, args));
    }

    private static String text(String msg, Object... args) {
        // Arguments are appended as an array's text; XDroidMvp fills the message's format
        // specifiers instead.
        return args.length == 0 ? msg : msg + " " + Arrays.deepToString(args);
    }
}
