/*
 * Lets the user trim a local video to a span of 3 to 15 seconds before publishing it. onCreate
 * reads the file path and an origin tag from the Intent. init then starts a background task that
 * builds a strip of sampled frames behind the range bar, and starts playback; handler message 1
 * pauses playback once the player is prepared. The range bar's callback keeps cut_low and cut_big
 * as fractions of the duration and updates select in seconds. cutVideo checks select and passes
 * the span in milliseconds to FfmpegManager, whose callback posts message 2 (open a publish
 * screen) or message 3 (report failure) back to the handler.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.droidlover.xdroidmvp.view.LoadingDialog;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.cammer.inner.CompletionListener;
import com.lanlafen.guojiutoutiao.cammer.merger.FfmpegManager;
import com.lanlafen.guojiutoutiao.cammer.utils.BitmapUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.DoubleSlideSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频剪辑page
 */
public class EditRecordActivity extends Activity implements View.OnClickListener{

    private VideoView mVideoView;
    private DoubleSlideSeekBar slideSeekBar;
    private String mVedioPath;//视频缓存地址
    private ImageView mImageLists,mPlayerController;
    /**
     * Duration in milliseconds, set in onPrepared; while it is still 0, range callbacks seek to 0
     * and compute select as 0.
     */
    private int mDuration=0;
    private boolean isPlayCompletion=false;//是否播放完成
    /**
     * Fractions of mDuration, starting at the full span; a fraction times mDuration gives a time
     * in ms, e.g. 0.25 of 40000 is 10000.
     */
    private float cut_low=0,cut_big=1;//被剪辑的起始时间段的百分比
    private LoadingDialog cut_dialog;//剪辑（loading）框
    private TextView tv_CutTip;//提示以及剪辑时间
    private View view_back,tv_right;
    /**
     * Selected span in whole seconds, e.g. cut_low 0.2, cut_big 0.5 and mDuration 40000 give
     * (int)(0.3*40000)/1000 = 12.
     */
    private int select=0;//选择的时间
    /**
     * Second offsets filled by addFrames; each offset is where one thumbnail frame is taken.
     */
    private ArrayList<Integer> keyFrameList;//索引关键帧的
    /**
     * The value "circle" routes the trimmed result to CirclePublishActivity; any other value
     * routes it to VideoPublisActivity.
     */
    private String from;//判断地址的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(com.lanlafen.guojiutoutiao.R.layout.activity_video_edit);
        mVedioPath=getIntent().getStringExtra("vedio_path");
        from=getIntent().getStringExtra("extra_from");
        // initView must run first, because init registers listeners on the views it looks up.
        initView();
        init();
    }

    private void initView() {
        mVideoView= (VideoView) findViewById(com.lanlafen.guojiutoutiao.R.id.vv_vedio_show);
        mImageLists= (ImageView) findViewById(com.lanlafen.guojiutoutiao.R.id.iv_show);
        slideSeekBar=(DoubleSlideSeekBar)findViewById(com.lanlafen.guojiutoutiao.R.id.view_doubleslide);
        tv_CutTip=(TextView)findViewById(com.lanlafen.guojiutoutiao.R.id.tv_cut_tip);
        view_back=findViewById(com.lanlafen.guojiutoutiao.R.id.view_back);
        view_back.setOnClickListener(this);
        tv_right=findViewById(com.lanlafen.guojiutoutiao.R.id.view_right);
        tv_right.setOnClickListener(this);
        mPlayerController= (ImageView) findViewById(com.lanlafen.guojiutoutiao.R.id.iv_play_pause);
        mPlayerController.setOnClickListener(this);
    }

    private void setCurrentPostion() {
    }

    private void init() {
        initVideoInfo();
        // Frame extraction has already been started by initVideoInfo, so thumbnails build while
        // the player prepares.
        mVideoView.setVideoURI(Uri.fromFile(new File(mVedioPath)));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The first select is the whole length in seconds, e.g. 12500 ms gives 12.
                mDuration=mp.getDuration();
                select=mDuration/1000;
                mVideoView.start();
                // start followed by message 1 leaves playback paused and writes the selection hint
                // with the full-length select.
                mHandler.sendEmptyMessage(1);
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        boolean flag = false;
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            // Once the first frame renders, the background is cleared to color 0
                            // (transparent), and returning true marks the event as handled.
                            mVideoView.setBackgroundColor(0);
                            flag = true;
                        }
                        return flag;
                    }
                });
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlayCompletion=true;
                // Level 1 is the same icon state that a pause sets, so the button offers play
                // again.
                mPlayerController.getDrawable().setLevel(1);
            }
        });
        slideSeekBar.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRange(float low, float big,int islow,int isbig) {
                // islow and isbig flag which thumb moved; the video seeks to that edge so the user
                // previews it.
                if(islow==1){
                    cut_low=low;
                    mVideoView.seekTo((int) (low*mDuration));
                }
                if(isbig==1){
                    cut_big=big;
                    mVideoView.seekTo((int) (big*mDuration));
                }
                // The cast truncates the span in ms before the integer division by 1000, so 12999
                // ms counts as 12 seconds.
                select=(int)((cut_big-cut_low)*mDuration)/1000;
            }
        });
    }

    private void initVideoInfo() {
        File file=new File(mVedioPath);
        // If the file is missing, only a toast appears: no frames are extracted and the seek bar
        // stays hidden.
        if (!file.exists()){
            Toast.makeText(this,"请检查视频文件是否存在！", Toast.LENGTH_SHORT).show();
            setCurrentPostion();
        }else {
            new ExtractTask(mVedioPath).execute();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_play_pause:
                playVideo();
                break;

            case R.id.view_right:
                cutVideo();
                break;

            case R.id.view_back://返回
                finish();
                break;
        }
    }

    /**
     * Builds the thumbnail strip off the main thread: onPreExecute shows a non-cancelable dialog,
     * doInBackground samples and joins the frames, and onPostExecute sets the strip behind the
     * range bar.
     */
    class ExtractTask extends AsyncTask<Void,Void,Bitmap> {

        private String path;
        private LoadingDialog dialog;

        public ExtractTask(String path) {
            this.path = path;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (dialog==null){
                dialog=new LoadingDialog(EditRecordActivity.this);
                dialog.setCancel(false);
                dialog.setTextStr("加载中,请稍等...");
                dialog.setTextColor(com.lanlafen.guojiutoutiao.R.color.white);
            }
            dialog.showDialog();
        }

        @Override
        protected Bitmap doInBackground(Void... arg0) {
            return BitmapUtils.addHBitmap(addFrames(path));
        }

        @Override
        protected void onPostExecute(Bitmap imgFrame) {
            super.onPostExecute(imgFrame);
            dialog.dismissDialog();
            dialog.setCancel(true);
            dialog=null;
            mImageLists.setBackground(new BitmapDrawable(imgFrame));
            // The range bar becomes visible only after the strip is ready.
            slideSeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks a frame count by length: 15 s or less gives 10 frames, up to 60 s gives 15, and longer
     * videos give 20.
     */
    private List<Bitmap> addFrames(String file) {
        MediaMetadataRetriever retr=new MediaMetadataRetriever();
        retr.setDataSource(file);
        String time=retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        int timeInt=Integer.parseInt(time)/1000;
        keyFrameList=new ArrayList<>();
        int add=0,temp=0,times;
        if (timeInt<=15){
            add=10;
        }else if (timeInt>15&&timeInt<=60) {
            add=15;
        }else {
            add=20;
        }
        // At least 1: a video shorter than add seconds would otherwise divide by zero below.
        times = Math.max(1, timeInt / add);
        // Entry j is (j*times)/times, which is j, so frames are read at seconds 0 to add-1; e.g. a
        // 40 s video gives add 15, times 2, and offsets 0 to 14.
        for(int j=0;j<add;j++){
            Integer sss=Integer.valueOf(temp);
            keyFrameList.add(sss/times);
            temp=temp+times;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        for(int k=0;k<keyFrameList.size();k++){
            int i=keyFrameList.get(k);
            // Offsets are in seconds, and getFrameAtTime takes microseconds; a frame that cannot
            // be read is skipped, so the list can hold fewer than add bitmaps.
            Bitmap frameAtTime = retr.getFrameAtTime(i*1000*1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frameAtTime==null){
                continue;
            }
            if (timeInt<=15){
                // Short videos have fewer frames, so each frame is passed larger size values than
                // for longer videos.
                bitmaps.add(BitmapUtils.comp(frameAtTime, 300f, 180f));
            }else {
                bitmaps.add(BitmapUtils.comp(frameAtTime, 200f, 120f));//缩小图片比例
            }
        }
        // Any exception from release is swallowed, so the bitmaps collected so far are still
        // returned.
        try { retr.release(); } catch (Exception e) { }
        return bitmaps;
    }

    private void playVideo() {
        // A play press after completion clears the completion flag; a start from there plays from
        // the beginning.
        if (isPlayCompletion){
            isPlayCompletion=false;
        }
        if (mVideoView.isPlaying()){
            mVideoView.pause();
            mPlayerController.getDrawable().setLevel(1);
        }else {
            mVideoView.start();
            mPlayerController.getDrawable().setLevel(2);
        }
    }

    /**
     * Message 1 pauses and shows the hint. Message 2 follows a finished trim: it opens a publish
     * screen with the trimmed path and closes this one. Message 3 follows a failed trim.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what){
                case 1:
                    mVideoView.pause();
                    mPlayerController.getDrawable().setLevel(1);
                    // The hint shows select as it stood when the player was prepared; range
                    // changes alone do not rewrite this text.
                    tv_CutTip.setText("已选择"+select+"秒，最大选择15秒，最小选择3秒");
                    break;
                case 2:
                    cut_dialog.dismissDialog();
                    // By this point mVedioPath holds the trimmed file, so the publish screen
                    // receives the trimmed path.
                    if (from.equals("circle")) {
                        Intent intent = new Intent(EditRecordActivity.this, CirclePublishActivity.class);
                        intent.putExtra("vedio_path", mVedioPath);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(EditRecordActivity.this, VideoPublisActivity.class);
                        intent.putExtra("vedio_path", mVedioPath);
                        startActivity(intent);
                    }
                    finish();
                    break;
                case 3:
                    cut_dialog.dismissDialog();
                    ToastUtils.showToast(EditRecordActivity.this, "视频裁剪失败");
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed so they cannot reach views after this screen is destroyed.
        mVideoView.suspend();
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void cutVideo() {
        // Only a span of 3 to 15 seconds is trimmed, e.g. 2 shows the too-short toast, 10 trims,
        // and 16 shows the too-long toast.
        if (select<3){
            ToastUtils.showToast(this,"视频时间不得小于3秒");
        }else if (select>=3&&select<=15){
            List<long[]> timeSetArray=new ArrayList<>();
            long[] cutTime=new long[2];
            // Times in milliseconds, e.g. fractions 0.1 and 0.4 of 30000 give the range 3000 to
            // 12000.
            cutTime[0]=(long)(cut_low*mDuration);
            cutTime[1]=(long)(cut_big*mDuration);
            timeSetArray.add(cutTime);
            UserCenter.getHintCatachFileFolder(UserCenter.getRecordFileFolder()+"/trim");
            trimVideo(UserCenter.getRecordFileFolder()+"/trim",timeSetArray);
        }else if (select>15){
            ToastUtils.showToast(this,"视频时间不得大于15秒");
        }
    }

    /**
     * The loading dialog is created on first use and reused on later trims; the output folder is
     * created before FfmpegManager writes into it.
     */
    private void trimVideo(String outDirPath,List<long[]> timeSetArray) {
        if (cut_dialog==null){
            cut_dialog = new LoadingDialog(this);
            cut_dialog.setTextColor(com.lanlafen.guojiutoutiao.R.color.white);
            cut_dialog.setCancel(false);
            cut_dialog.setTextStr("裁剪中,请稍等...");
        }
        cut_dialog.showDialog();
        File file=new File(outDirPath);
        file.mkdirs();
        FfmpegManager.getInstance().trimVideo(this, new File(mVedioPath), file, timeSetArray, new CompletionListener() {
            @Override
            public void onProcessCompleted(String msg, List<String> paths) {
                // Only a non-empty result replaces the path and posts message 2. Otherwise message
                // 3 ends the trim dialog.
                if (paths!=null&&paths.size()>0) {
                    mVedioPath = paths.get(0);
                    mHandler.sendEmptyMessage(2);
                } else {
                    mHandler.sendEmptyMessage(3);
                }
            }
        });
    }
}
