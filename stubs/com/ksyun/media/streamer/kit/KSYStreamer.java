// Stand-in for the KSYun streamer SDK: listener types of the streamer.
package com.ksyun.media.streamer.kit;

public class KSYStreamer {

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }
}
