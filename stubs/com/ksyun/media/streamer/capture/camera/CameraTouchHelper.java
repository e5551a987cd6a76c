// Stand-in for the KSYun streamer SDK: touch-to-focus/zoom on the preview; with no camera the
// touches are not consumed.
package com.ksyun.media.streamer.capture.camera;

import android.view.MotionEvent;
import android.view.View;

import com.ksyun.media.streamer.capture.CameraCapture;

public class CameraTouchHelper implements View.OnTouchListener {

    public void setCameraCapture(CameraCapture cameraCapture) {
    }

    public void setCameraHintView(View hintView) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
