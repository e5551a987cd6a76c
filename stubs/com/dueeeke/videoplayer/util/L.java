// Stand-in for DKVideoPlayer: the player's log.
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class L {

    public static void e(String msg) {
        Log.e("DKPlayer", msg);
    }
}
