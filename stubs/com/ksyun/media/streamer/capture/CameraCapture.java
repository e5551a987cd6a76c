// Stand-in for the KSYun streamer SDK: there is no camera, so there are no camera parameters.
package com.ksyun.media.streamer.capture;

import android.hardware.Camera;

public class CameraCapture {

    public Camera.Parameters getCameraParameters() {
        return null;
    }

    public void setCameraParameters(Camera.Parameters parameters) {
    }
}
