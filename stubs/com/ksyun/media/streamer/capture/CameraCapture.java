// Stand-in for the KSYun streamer SDK: the stand-in camera has no parameters to read or set.
package com.ksyun.media.streamer.capture;

import android.hardware.Camera;

public class CameraCapture {

    public Camera.Parameters getCameraParameters() {
        return null;
    }

    public void setCameraParameters(Camera.Parameters parameters) {
    }
}
