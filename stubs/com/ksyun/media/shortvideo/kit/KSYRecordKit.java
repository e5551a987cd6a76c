// Stand-in for the KSYun short-video SDK: the device has no camera. Starting the preview reports
// the camera start error (-2002) to the error listener; recording produces no files.
package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.logstats.StatsLogReport;

public class KSYRecordKit {

    public static final int CAMERA_ERROR_START_FAILED = -2002;

    private final CameraCapture cameraCapture = new CameraCapture();
    private KSYStreamer.OnErrorListener onErrorListener;

    public KSYRecordKit(Context context) {
    }

    public interface MegerFilesFinishedListener {
        void onFinished();
    }

    public void setOnErrorListener(KSYStreamer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void startCameraPreview() {
        if (onErrorListener != null) {
            onErrorListener.onError(CAMERA_ERROR_START_FAILED, 0, 0);
        }
    }

    public CameraCapture getCameraCapture() {
        return cameraCapture;
    }

    public int getRecordedFilesCount() {
        return 0;
    }

    public String getLastRecordedFiles() {
        return null;
    }

    public boolean isRecording() {
        return false;
    }

    public boolean isFileRecording() {
        return false;
    }

    /** Nothing was recorded, so there is nothing to merge. */
    public void stopRecord(String mergePath, MegerFilesFinishedListener listener) {
        listener.onFinished();
    }

    public void setOnInfoListener(KSYStreamer.OnInfoListener listener) {
    }

    public void setOnLogEventListener(StatsLogReport.OnLogEventListener listener) {
    }

    public void setDisplayPreview(GLSurfaceView view) {
    }

    public void setPreviewFps(float fps) {
    }

    public void setTargetFps(float fps) {
    }

    public void setVideoKBitrate(int kBitrate) {
    }

    public void setAudioKBitrate(int kBitrate) {
    }

    public void setPreviewResolution(int resolution) {
    }

    public void setTargetResolution(int resolution) {
    }

    public void setVideoCodecId(int codecId) {
    }

    public void setEncodeMethod(int method) {
    }

    public void setVideoEncodeProfile(int profile) {
    }

    public void setRotateDegrees(int degrees) {
    }

    public void setEnableRepeatLastFrame(boolean enable) {
    }

    public void setCameraFacing(int facing) {
    }

    public void setFrontCameraMirror(boolean mirror) {
    }

    public void setVoiceVolume(float volume) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void stopCameraPreview() {
    }

    public void startRecord(String url) {
    }

    public void stopRecord() {
    }

    public void deleteRecordFile(String path) {
    }

    public void switchCamera() {
    }

    public void toggleTorch(boolean open) {
    }

    public void release() {
    }
}
