// Stand-in for DKVideoPlayer: global player switches. Playback does not check the network type,
// so this flag is only recorded.
package com.dueeeke.videoplayer.util;

public class PlayerConstants {

    public static boolean IS_PLAY_ON_MOBILE_NETWORK;
}
