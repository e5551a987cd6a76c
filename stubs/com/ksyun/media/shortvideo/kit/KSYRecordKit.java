// Stand-in for the KSYun short-video SDK: a camera that is always ready. Starting the preview
// reports "camera ready" (1000); a recording reports "started" (1) and, when stopped, writes a clip
// of blank key frames at the target fps for the time it ran, as an MP4 through MediaMuxer.
package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.logstats.StatsLogReport;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class KSYRecordKit {

    private final CameraCapture cameraCapture = new CameraCapture();
    private final List<String> files = new ArrayList<>();
    private KSYStreamer.OnInfoListener onInfoListener;
    private float fps = 15;
    private MediaMuxer muxer;
    private String recording;
    private long startMs;

    public KSYRecordKit(Context context) {
    }

    public interface MegerFilesFinishedListener {
        void onFinished();
    }

    /**
     * The listener is never called, unlike the SDK, which reports errors through it; here only
     * startRecord can fail, and it throws instead.
     */
    public void setOnErrorListener(KSYStreamer.OnErrorListener listener) {
    }

    public void startCameraPreview() {
        onInfoListener.onInfo(1000, 0, 0);
    }

    public CameraCapture getCameraCapture() {
        return cameraCapture;
    }

    public int getRecordedFilesCount() {
        return files.size();
    }

    public String getLastRecordedFiles() {
        return files.isEmpty() ? null : files.get(files.size() - 1);
    }

    public boolean isRecording() {
        return muxer != null;
    }

    public boolean isFileRecording() {
        return muxer != null;
    }

    /** Stops; the clips stay separate files (merging them is left to the app's own stitching). */
    public void stopRecord(String mergePath, MegerFilesFinishedListener listener) {
        stopRecord();
        listener.onFinished();
    }

    public void setOnInfoListener(KSYStreamer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnLogEventListener(StatsLogReport.OnLogEventListener listener) {
    }

    public void setDisplayPreview(GLSurfaceView view) {
    }

    public void setPreviewFps(float fps) {
    }

    public void setTargetFps(float fps) {
        this.fps = fps;
    }

    /**
     * This setter and the ones below it, down to setVoiceVolume, are ignored, unlike the SDK,
     * which applies them to capture and encoding; every clip is 480x640 AVC.
     */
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
        try {
            muxer = new MediaMuxer(url, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            muxer.addTrack(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 480, 640));
            muxer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        recording = url;
        startMs = SystemClock.elapsedRealtime();
        onInfoListener.onInfo(1, 0, 0);
    }

    public void stopRecord() {
        if (muxer == null) {
            return;
        }
        // The frame count is the elapsed ms times fps over 1000, with a minimum of one: 2500 ms at
        // 15 fps gives 37 frames, stamped i*1000000/15 µs.
        long frames = Math.max(1, (SystemClock.elapsedRealtime() - startMs) * (long) fps / 1000);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        for (long i = 0; i < frames; i++) {
            info.set(0, 64, (long) (i * 1000000 / fps), MediaCodec.BUFFER_FLAG_KEY_FRAME);
            muxer.writeSampleData(0, ByteBuffer.allocate(64), info);
        }
        muxer.stop();
        muxer.release();
        muxer = null;
        files.add(recording);
    }

    public void deleteRecordFile(String path) {
        files.remove(path);
        new File(path).delete();
    }

    public void switchCamera() {
    }

    public void toggleTorch(boolean open) {
    }

    public void release() {
    }
}
