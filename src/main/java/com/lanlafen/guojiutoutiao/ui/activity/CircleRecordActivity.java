/*
 * Records a short video as a series of clips with the KSY record kit, showing a progress bar and a
 * timer, then stitches the clips into one mp4 through FfmpegManager and opens a publish screen.
 * onCreate builds the config, the views and the kit. onResume and onPause start and stop the
 * camera preview. Each press of the record button switches between startRecord and stopRecord, and
 * the pointer control or back key deletes the last clip in two presses. videosToMerge, the kit's
 * recorded file count and the progress controller's clip list are kept in step by these paths. The
 * MergeVideos task reads that same list.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.view.LoadingDialog;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.cammer.bean.ShortVideoConfig;
import com.lanlafen.guojiutoutiao.cammer.inner.CompletionListener;
import com.lanlafen.guojiutoutiao.cammer.merger.FfmpegManager;
import com.lanlafen.guojiutoutiao.cammer.merger.VideoStitchingRequest;
import com.lanlafen.guojiutoutiao.cammer.view.CameraHintView;
import com.lanlafen.guojiutoutiao.cammer.view.RecordProgressController;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.ksyun.media.shortvideo.kit.KSYRecordKit;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.logstats.StatsLogReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CircleRecordActivity extends Activity implements
        View.OnClickListener{

    private static String TAG = "RecordActivity";
    /**
     * Path of the clip being recorded now, rebuilt from a millisecond timestamp on each
     * startRecord.
     */
    private String mRecordUrl;

    private RelativeLayout mBarBottomLayout;
    private RelativeLayout rl_root;
    private RecordProgressController mRecordProgressCtl;
    private ImageView mRecordControler;
    private ImageView mPointerMaker;
    private ImageView mRecordStop,imgflash;

    private KSYRecordKit mKSYRecordKit;
    private GLSurfaceView mCameraPreviewView;

    private CameraHintView mCameraHintView;
    private ShortVideoConfig mShortVideoConfig;
    private LinearLayout topView;
    private Chronometer mChronometer;
    /**
     * Clip paths in recording order. startRecord appends one per clip, backoff and error rollback
     * remove from the end, and MergeVideos receives this same list instance.
     */
    private ArrayList<String> videosToMerge = new ArrayList<>();
    private boolean mIsFileRecording; // 正在录制
    private boolean mIsFlashOpened = false;
    private Handler mMainHandler;
    private View view_back,camera_switch,view_flash;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute as the
     * "vedio_path" extra.
     */
    private String finalPath;
    /**
     * Value of the "extra_from" extra. "circle" sends the merged video to CirclePublishActivity,
     * and anything else (including null) sends it to VideoPublisActivity.
     */
    private String from;
    /**
     * Makes the info listener set the chronometer base only on the first recording-started event;
     * onRecordClick still resets the base on every start.
     */
    private boolean isStart = false;
    private KSYStreamer.OnInfoListener mOnInfoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            switch (what) {
                // 相机就绪
                case 1000:
                    setCameraAntiBanding50Hz();
                    break;
                // 录制已开始
                case 1:
                    if (!isStart) {
                        isStart = true;
                        mChronometer.setBase(SystemClock.elapsedRealtime());
                    }
                    mChronometer.start();
                    mRecordProgressCtl.startRecording();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The first switch only logs a readable name per code; the second switch acts on a subset, so
     * audio recorder, audio encoder and AV-sync codes are logged and nothing more.
     */
    private KSYStreamer.OnErrorListener mOnErrorListener= new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            switch (what) {
                // 音频编码出错
                case -1011:
                    Log.d(TAG,"KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -1008:
                    Log.d(TAG,"KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED");
                    break;
                // 视频编码出错
                case -1003:
                    Log.d(TAG,"KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -1004:
                    Log.d(TAG,"KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED");
                    break;
                case -2004:
                    Log.d(TAG,"KSY_STREAMER_ERROR_AV_ASYNC "+msg1+"ms");
                    break;
                // 摄像头错误
                case -2001:
                    Log.d(TAG,"KSY_STREAMER_CAMERA_ERROR_UNKNOWN");
                    break;
                case -2002:
                    Log.d(TAG,"KSY_STREAMER_CAMERA_ERROR_START_FAILED");
                    break;
                case -2006:
                    Log.d(TAG,"KSY_STREAMER_CAMERA_ERROR_SERVER_DIED");
                    break;
                case -2007:
                    Log.d(TAG,"KSY_STREAMER_CAMERA_ERROR_EVICTED");
                    break;
                // 录音错误
                case -2005:
                    Log.d(TAG,"KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
                    break;
                case -2003:
                    Log.d(TAG,"KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
                    break;
                default:
                    // Codes without a name are logged with their raw values so they can still be
                    // traced.
                    Log.d(TAG,"what="+what+" msg1="+msg1+" msg2="+msg2);
                    break;
            }

            switch (what) {
                // 停止录制并回滚片段
                case -4000:
                case -4001:
                case -4002:
                case -4003:
                case -4004:
                    // Recording is stopped before the rollback so that rollBackClipForError
                    // compares the clip list against the files the kit reports after the stop.
                    stopRecord(false);
                    rollBackClipForError();
                    break;
                // 视频编码出错，停止录制并在3秒后重新录制
                case -1004:
                case -1003:
                    stopRecord(false);
                    rollBackClipForError();

                    // The delayed restart sits on mMainHandler. A click on record or stop clears
                    // all its callbacks and cancels it, as does onDestroy.
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 开始录制
                            startRecord();
                        }
                    }, 3000);
                    break;
                // 摄像头出错
                case -2001:
                case -2002:
                case -2006:
                case -2007:
                    // Only the preview is stopped here; mIsFileRecording and the clip lists are
                    // left as they are.
                    mKSYRecordKit.stopCameraPreview();
                    break;
            }
        }
    };
    private StatsLogReport.OnLogEventListener mOnLogEventListener = new StatsLogReport.OnLogEventListener()
    {
        @Override
        public void onLogEvent(StringBuilder singleLogContent) {

            Log.i(TAG, "***onLogEvent : " +singleLogContent.toString());
        }
    };
    /**
     * Only the maximum-length event is handled; passMinPoint has an empty body.
     */
    private RecordProgressController.RecordingLengthChangedListener mRecordLengthChangedListener =
            new RecordProgressController.RecordingLengthChangedListener() {
                @Override
                public void passMinPoint(boolean canBackoffCut) {
                }


                @Override
                public void passMaxPoint() {
                    // 录制时长到了
                    CircleRecordActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopRecord(false);
                            mRecordControler.getDrawable().setLevel(1);
                            mRecordControler.setEnabled(false);
                            mPointerMaker.setVisibility(View.VISIBLE);
                        }
                    });
                }
            };
    private String mMessage = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_video_record);
        from = getIntent().getStringExtra("extra_from");
        // initData must run before initView, because initView ends in initCameraData, which reads
        // mShortVideoConfig.
        initData();
        initView();
    }

    /**
     * Fixed settings: 20 fps, and 1000 and 64 passed to the kit's kilobit-rate setters for video
     * and audio. The resolution, codec, profile and method numbers are handed to the kit
     * unchanged.
     */
    private void initData() {
        mShortVideoConfig = new ShortVideoConfig();
        mShortVideoConfig.fps = 20;
        mShortVideoConfig.videoBitrate = 1000;
        mShortVideoConfig.audioBitrate = 64;
        mShortVideoConfig.resolution = 2;
        mShortVideoConfig.encodeType = 1;
        mShortVideoConfig.encodeProfile = 2;
        mShortVideoConfig.encodeMethod = 3;
    }

    private void initView() {
        // The handler and the kit are created before any listener that uses them is wired.
        mMainHandler = new Handler();
        mKSYRecordKit = new KSYRecordKit(this);
        view_back = findViewById(R.id.view_back);
        camera_switch = findViewById(R.id.view_camera_switch);
        view_flash = findViewById(R.id.view_flash);
        imgflash = (ImageView)findViewById(R.id.img_camera_switch);
        topView = (LinearLayout)findViewById(R.id.ll_top);
        mChronometer = (Chronometer)findViewById(R.id.tv_record_time);
        mCameraHintView = (CameraHintView)findViewById(R.id.camera_hint);
        mCameraPreviewView = (GLSurfaceView)findViewById(R.id.camera_preview);
        mPointerMaker = (ImageView)findViewById(R.id.iv_point_maker1);
        mRecordControler = (ImageView)findViewById(R.id.iv_record);
        mRecordStop = (ImageView)findViewById(R.id.iv_stop);
        mBarBottomLayout = (RelativeLayout)findViewById(R.id.rl_progress_bar);
        rl_root = (RelativeLayout)findViewById(R.id.rl_root);
        mRecordProgressCtl = new RecordProgressController(mBarBottomLayout);
        mRecordProgressCtl.setRecordingLengthChangedListener(mRecordLengthChangedListener);
        mRecordProgressCtl.start();
        // Level 1 is the idle drawable state; startRecord sets level 2 and stopRecord sets level 1
        // again.
        mRecordControler.getDrawable().setLevel(1);
        view_back.setOnClickListener(this);
        camera_switch.setOnClickListener(this);
        view_flash.setOnClickListener(this);
        mPointerMaker.setOnClickListener(this);
        mRecordControler.setOnClickListener(this);
        mRecordStop.setOnClickListener(this);
        initCameraData();
    }

    private void initCameraData() {
        // Preview and target use the same fps and resolution, so recorded frames match what is
        // previewed.
        mKSYRecordKit.setPreviewFps(mShortVideoConfig.fps);
        mKSYRecordKit.setTargetFps(mShortVideoConfig.fps);
        mKSYRecordKit.setVideoKBitrate(mShortVideoConfig.videoBitrate);
        mKSYRecordKit.setAudioKBitrate(mShortVideoConfig.audioBitrate);
        mKSYRecordKit.setPreviewResolution(mShortVideoConfig.resolution);
        mKSYRecordKit.setTargetResolution(mShortVideoConfig.resolution);
        mKSYRecordKit.setVideoCodecId(mShortVideoConfig.encodeType);
        mKSYRecordKit.setEncodeMethod(mShortVideoConfig.encodeMethod);
        mKSYRecordKit.setVideoEncodeProfile(mShortVideoConfig.encodeProfile);
        mKSYRecordKit.setRotateDegrees(0);
        mKSYRecordKit.setDisplayPreview(mCameraPreviewView);
        mKSYRecordKit.setEnableRepeatLastFrame(false);
        mKSYRecordKit.setCameraFacing(0);
        mKSYRecordKit.setFrontCameraMirror(false);
        mKSYRecordKit.setOnInfoListener(mOnInfoListener);
        mKSYRecordKit.setOnErrorListener(mOnErrorListener);
        mKSYRecordKit.setOnLogEventListener(mOnLogEventListener);
        // Touches on the preview go to a helper bound to the kit's camera capture, which shows
        // feedback through mCameraHintView.
        CameraTouchHelper cameraTouchHelper = new CameraTouchHelper();
        cameraTouchHelper.setCameraCapture(mKSYRecordKit.getCameraCapture());
        mCameraPreviewView.setOnTouchListener(cameraTouchHelper);
        cameraTouchHelper.setCameraHintView(mCameraHintView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_point_maker1:
                // Deleting clips is ignored while a clip is being recorded.
                if (!mIsFileRecording) {
                    onBackoffClick();
                }
                break;
            case R.id.iv_record:
                // Clearing the handler first stops a pending post-error restart from starting a
                // clip after this click.
                mMainHandler.removeCallbacksAndMessages(null);
                onRecordClick();
                break;
            case R.id.iv_stop:
                mMainHandler.removeCallbacksAndMessages(null);
                stopRecord(false);
                // Merging starts only when at least one clip path is queued; otherwise stop just
                // halts the recorder.
                if (videosToMerge.size() > 0){
                    completeVideo();
                }
                break;
            case R.id.view_back:
                finish();
                break;
            case R.id.view_camera_switch:
                onSwitchCamera();
                break;
            case R.id.view_flash:
                onFlashClick();
                break;
        }
    }

    /**
     * While recording, keys, including back, get default handling. Otherwise back is routed to the
     * two-step delete, or finishes the activity when no files exist.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mIsFileRecording) {
            return super.onKeyDown(keyCode,event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackoffClick();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Two-step delete. The first press marks the last clip as pending, and the second deletes it.
     * For example, with three clips the first press highlights the third segment. The second press
     * removes the third path, deletes the kit's last file and rolls back the bar, and the record
     * button is enabled again.
     */
    private void onBackoffClick() {
        if (mKSYRecordKit.getRecordedFilesCount() < 1) {
            mChronometer.stop();
            mIsFileRecording = false;
            finish();
        } else {
            if (!mPointerMaker.isSelected()) {
                //1.先标记成“准备删除”
                mPointerMaker.setSelected(true);
                mRecordProgressCtl.setLastClipPending();

            } else {
                //2.再点删除，删除标记文件
                mPointerMaker.setSelected(false);
                if (mIsFileRecording) {
                    stopRecord(false);
                }
                if (videosToMerge.size() > 0){
                    videosToMerge.remove(videosToMerge.size() - 1);
                    // When the last clip is gone, the screen returns to its pre-recording layout:
                    // stop and pointer are hidden and the top bar is shown.
                    if (videosToMerge.size() == 0){
                        mRecordStop.setVisibility(View.GONE);
                        mPointerMaker.setVisibility(View.GONE);
                        topView.setVisibility(View.VISIBLE);
                    }
                }
                // The kit's file is deleted even when videosToMerge was already empty, so the two
                // are trimmed separately.
                mKSYRecordKit.deleteRecordFile(mKSYRecordKit.getLastRecordedFiles());
                mRecordProgressCtl.rollback();
                mRecordControler.setEnabled(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview surface is attached again before the kit resumes and the preview restarts.
        mKSYRecordKit.setDisplayPreview(mCameraPreviewView);
        mKSYRecordKit.onResume();
        mKSYRecordKit.startCameraPreview();

        mCameraHintView.hideAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        mKSYRecordKit.onPause();
        // The camera preview keeps running while the kit is still recording, so an active clip is
        // not cut by the pause.
        if (!mKSYRecordKit.isRecording() && !mKSYRecordKit.isFileRecording()){
            mKSYRecordKit.stopCameraPreview();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Handler callbacks are cleared first, so a delayed startRecord cannot run after the kit
        // is released below.
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        mRecordProgressCtl.stop();
        mRecordProgressCtl.setRecordingLengthChangedListener(null);
        mRecordProgressCtl.release();

        mKSYRecordKit.setOnLogEventListener(null);
        mKSYRecordKit.release();
        mKSYRecordKit = null;
    }
    private void startRecord(){
        // The path is folder + "/" + current milliseconds + ".mp4". It is added to the list before
        // the kit starts, so the list can briefly hold a path whose file is not yet finished.
        mRecordUrl = UserCenter.getRecordFileFolder() + "/" + System.currentTimeMillis() + ".mp4";
        videosToMerge.add(mRecordUrl);
        mKSYRecordKit.setVoiceVolume(50);
        mKSYRecordKit.startRecord(mRecordUrl);
        mIsFileRecording = true;
        mRecordControler.getDrawable().setLevel(2);
    }

    /**
     * Toggles recording. Either way the top bar is hidden and stop is shown. Stopping shows the
     * pointer for deleting; starting hides it and resets the timer base. Any pending delete mark
     * is cleared afterwards.
     */
    private void onRecordClick() {
        topView.setVisibility(View.GONE);
        mRecordStop.setVisibility(View.VISIBLE);
        if (mIsFileRecording) {
            mPointerMaker.setVisibility(View.VISIBLE);
            mChronometer.stop();
            stopRecord(false);
        } else {
            mPointerMaker.setVisibility(View.GONE);
            startRecord();
            mChronometer.setBase(SystemClock.elapsedRealtime());
        }
        clearBackoff();
    }

    /**
     * Returns true only when a delete mark was set, after turning the last clip back to normal on
     * the progress bar.
     */
    private boolean clearBackoff() {
        if (mPointerMaker.isSelected()) {
            mPointerMaker.setSelected(false);
            mRecordProgressCtl.setLastClipNormal();
            return true;
        }
        return false;
    }

    private void onSwitchCamera(){
        mKSYRecordKit.switchCamera();
        // The flash control's visibility flips on every switch, so it alternates with the camera
        // facing; mIsFlashOpened is not changed here.
        if (view_flash.getVisibility() == View.GONE) {
            view_flash.setVisibility(View.VISIBLE);
        }else {
            view_flash.setVisibility(View.GONE);
        }
    }

    private void onFlashClick(){
        // The torch state and the icon level change together: level 2 when on, 1 when off.
        if(mIsFlashOpened)
        {
            mKSYRecordKit.toggleTorch(false);
            mIsFlashOpened = false;
            imgflash.getDrawable().setLevel(1);
        } else {
            mKSYRecordKit.toggleTorch(true);
            mIsFlashOpened = true;
            imgflash.getDrawable().setLevel(2);
        }
    }

    /**
     * Runs on the camera-ready event. The 50 Hz setting is applied only when the capture returns
     * parameters.
     */
    private void setCameraAntiBanding50Hz() {
        Camera.Parameters parameters = mKSYRecordKit.getCameraCapture().getCameraParameters();
        if (parameters != null) {
            parameters.setAntibanding(Camera.Parameters.ANTIBANDING_50HZ);
            mKSYRecordKit.getCameraCapture().setCameraParameters(parameters);
        }
    }

    private void stopRecord(boolean sync){
        if (sync){
            if(mKSYRecordKit.getRecordedFilesCount() > 1) {
                String mergeFile = UserCenter.getRecordFileFolder() + "/" + "merger_" + System.currentTimeMillis() + ".mp4";
                mKSYRecordKit.stopRecord(mergeFile, new KSYRecordKit.MegerFilesFinishedListener() {
                    @Override
                    public void onFinished() {
                        // 注意：回调在非主线程
                        CircleRecordActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CircleRecordActivity.this,"视频录制结束！",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            } else {
                mKSYRecordKit.stopRecord();
            }
        }else {
            mKSYRecordKit.stopRecord();
        }
        // Each stop updates the bar and the button and clears mIsFileRecording before
        // stopChronometer, which returns early while that flag is true.
        mRecordProgressCtl.stopRecording();
        mRecordControler.getDrawable().setLevel(1);
        mIsFileRecording = false;
        stopChronometer();
    }

    private void stopChronometer(){
        if (mIsFileRecording) {
            return;
        }
        mChronometer.stop();
    }

    /**
     * Brings the bar and the path list down to the kit's finished file count. For example, 4 clips
     * on the bar against 3 reported files gives one rollback, and a 4-entry list is cut to 3.
     */
    private void rollBackClipForError() {
        int totalClipCnt = mRecordProgressCtl.getClipListSize();
        int finishedFileCnt = mKSYRecordKit.getRecordedFilesCount();
        if(totalClipCnt > finishedFileCnt) {
            for (int i = 0; i < totalClipCnt-finishedFileCnt; i++) {
                mRecordProgressCtl.rollback();
            }
        }
        while (videosToMerge.size() > finishedFileCnt) {
            videosToMerge.remove(videosToMerge.size() - 1);
        }
    }


    private void completeVideo(){
        // The output name is the current time in milliseconds; the working directory is the record
        // folder plus "/merge".
        String newName = "" + System.currentTimeMillis();
        String workingPath = UserCenter.getRecordFileFolder() + "/merge";
        UserCenter.getHintCatachFileFolder(workingPath);
        // The task gets the activity's list instance, not a copy.
        MergeVideos merge = new MergeVideos(workingPath,videosToMerge, newName);
        merge.execute();
    }

    /**
     * Shows a blocking dialog, stitches the queued clips on a background thread, then reports
     * failure or opens the publish screen.
     */
    private class MergeVideos extends AsyncTask<String, Integer, String> {

        private ArrayList<String> videosToMerge;
        private String newName;
        private String workingPath;
        private LoadingDialog dialog;

        private MergeVideos(String workingPath, ArrayList<String> videosToMerge, String newName) {
            this.workingPath = workingPath;
            this.videosToMerge = videosToMerge;
            this.newName = newName;
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled while merging; onPostExecute makes it cancellable
            // again before dismissing it.
            if (dialog == null){
                dialog = new LoadingDialog(CircleRecordActivity.this);
                dialog.setCancel(false);
                dialog.setTextColor(R.color.white);
                dialog.setTextStr("合并中,请稍等...");
            }
            dialog.showDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            File saveDirectory = new File(workingPath);
            // The output file is output-<name>.mp4 in the working directory; its absolute path
            // also goes to finalPath.
            saveDirectory.mkdirs();

            File dest = new File(saveDirectory, String.format("output-%s.mp4", newName));
            finalPath = dest.getAbsolutePath();

            VideoStitchingRequest request = new VideoStitchingRequest.Builder().
                    inputVideoFilePath(videosToMerge).outputPath(finalPath).build();
            // The completion callback stores its message in the activity's mMessage, and this
            // method returns whatever mMessage holds once stitchVideos returns.
            FfmpegManager.getInstance().stitchVideos(CircleRecordActivity.this,
                    request, new CompletionListener() {
                @Override
                public void onProcessCompleted(String message, List<String> outPutFilePath) {
                    mMessage = message;
                }
            });
            return mMessage;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.setCancel(true);
            dialog.dismissDialog();
            dialog = null;
            if (result != null) {
                Toast.makeText(CircleRecordActivity.this,"啊哦，录制失败了！请重新尝试...",Toast.LENGTH_SHORT).show();
            }else {
                if ("circle".equals(from)){
                    Intent intent = new Intent(CircleRecordActivity.this,
                            CirclePublishActivity.class);
                    intent.putExtra("vedio_path",finalPath);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(CircleRecordActivity.this,
                            VideoPublisActivity.class);
                    intent.putExtra("vedio_path",finalPath);
                    startActivity(intent);
                }

                finish();
            }


        }

    }
}
