/*
 * Lets the user pick a local video from a four-column grid, preview it with play/pause and a
 * progress bar, and pass its path to the next screen. Once storage permission is granted,
 * readLocalMedia loads the video folders and makes the first item of the first folder the current
 * clip; a grid click swaps in another URI. Each prepared clip is started and then message 1 pauses
 * it at zero, so playback waits for the play button, while message 0 polls progress every 100 ms
 * during playback. onPause and onResume share a flag pair so that a load result arriving while
 * paused is dropped and the load is rerun on resume. Next sends clips of up to 15 seconds to a
 * publish screen chosen by the "extra_from" extra, and longer clips to an editing screen.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.cammer.view.VideoEditProgressBar;
import com.lanlafen.guojiutoutiao.ui.adapter.SelectVideoGridAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastManage;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class VideoSelectActivity extends FragmentActivity {
    private TextView tvBack, tvTimeCurrent, tvTimeEnd, tvNext;
    private View video_bg;
    private VideoView videoView;
    private ImageView playerControl, imgNoData;
    private VideoEditProgressBar progressBar;
    /**
     * Last playback position in milliseconds, read from the VideoView by the message-0 tick and
     * reset to 0 by message 1 and by a replay after completion.
     */
    private int mCurrentPosition = 0;
    /**
     * Clip length in milliseconds, taken from the prepared player; it is the divisor of the
     * progress fraction and the text of the end-time label.
     */
    protected int mDuration = 0;
    /**
     * Set by the completion listener. It makes the tick pin the bar to full, and it makes the next
     * play press reset the time display before starting.
     */
    private boolean isPlayCompletion = false;
    /**
     * Used as a 0/1 flag rather than a position: onPause sets it to 1, onResume clears it, and the
     * load callback discards results while it is 1.
     */
    private int mPositionWhenPaused = 0;
    /**
     * Records that a load result was discarded while paused, so that onResume reruns
     * readLocalMedia.
     */
    private boolean mLoadDroppedWhilePaused = false;
    private String from;

    /**
     * Main-thread handler with two messages: 0 refreshes the progress UI and reschedules itself,
     * and 1 puts the player into a paused-at-start state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (videoView.isPlaying()) {
                        // Reposts before reading the position, so the 100 ms loop runs only while
                        // the view reports playing; once it stops, only the play button's
                        // sendEmptyMessage(0) restarts it.
                        handler.sendEmptyMessageDelayed(0, 100);
                        mCurrentPosition = videoView.getCurrentPosition();
                        // Fraction of the clip played; for example, 3000 ms of a 12000 ms clip
                        // sets the bar to 0.25.
                        progressBar.setProgress(mCurrentPosition * 1.0f / mDuration);
                        tvTimeCurrent.setText(DateUtils.timeParse(mCurrentPosition));
                    }
                    // Completion can land between ticks, so the bar and time are snapped to the
                    // full length instead of the last polled position.
                    if (isPlayCompletion) {
                        progressBar.setProgress(1);
                        tvTimeCurrent.setText(DateUtils.timeParse(mDuration));
                    }
                    break;
                case 1:
                    // Level 1 is the drawable level the code uses for the paused look, and level 2
                    // is the level for playing.
                    playerControl.getDrawable().setLevel(1);
                    videoView.pause();
                    tvTimeCurrent.setText("00.00");
                    progressBar.setProgress(0);
                    mCurrentPosition = 0;
                    isPlayCompletion = false;
                    // Sent from onPrepared, so mDuration already holds the new clip's length when
                    // the end label is set.
                    tvTimeEnd.setText(DateUtils.timeParse(mDuration));
                    break;
            }
        }
    };
    private SelectVideoGridAdapter adapter;
    private LocalMediaLoader mediaLoader;
    private RxPermissions rxPermissions;
    private RecyclerView picture_recycler;
    private LocalMedia mCurrentViedo;
    /**
     * Column count shared by the grid layout manager and the spacing decoration so that both
     * agree.
     */
    private static final int videoSpanCount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_select);
        // Decides the destination of Next and is forwarded to the edit and record screens; the
        // value "circle" selects CirclePublishActivity.
        from = getIntent().getStringExtra("extra_from");

        rxPermissions = new RxPermissions(this);
        picture_recycler = (RecyclerView) findViewById(R.id.picture_recycler);
        videoView = (VideoView) findViewById(R.id.vv_vedio_show);
        progressBar = (VideoEditProgressBar) findViewById(R.id.vedio_progress);
        video_bg = findViewById(R.id.view_video_bg);
        playerControl = (ImageView) findViewById(R.id.iv_play_pause);
        tvTimeCurrent = (TextView) findViewById(R.id.tv_now_time);
        tvTimeEnd = (TextView) findViewById(R.id.tv_end_time);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvNext = (TextView) findViewById(R.id.tv_right);
        imgNoData = (ImageView) findViewById(R.id.img_no_data);
        picture_recycler.setHasFixedSize(true);
        picture_recycler.addItemDecoration(new GridSpacingItemDecoration(videoSpanCount,
                ScreenUtils.dip2px(this, 2), false));
        picture_recycler.setLayoutManager(new GridLayoutManager(this, videoSpanCount));
        ((SimpleItemAnimator) picture_recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Loader configured for the video media type only.
        mediaLoader = new LocalMediaLoader(this, PictureMimeType.ofVideo(), false, 0, 0);
        // Media is read only after the grant; on denial a toast is shown and the grid stays empty,
        // so the play and Next buttons return early because the item count is 0.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            readLocalMedia();
                        } else {
                            ToastManage.s(VideoSelectActivity.this
                                    , getString(R.string.picture_jurisdiction));
                        }
                    }
                });

        adapter = new SelectVideoGridAdapter(this);
        picture_recycler.setAdapter(adapter);
        adapter.setOnVideoSelectChangedListener(new SelectVideoGridAdapter.OnVideoSelectChangedListener() {
            @Override
            public void onVideoClick(LocalMedia media) {
                // Tapping the clip that is already loaded does nothing, so it is not reloaded; a
                // different path shows the video_bg cover until onPrepared hides it.
                if (!mCurrentViedo.getPath().equals(media.getPath())) {
                    video_bg.setVisibility(View.VISIBLE);
                    mCurrentViedo = media;
                    videoView.setVideoURI(Uri.fromFile(new File(mCurrentViedo.getPath())));
                }

            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (video_bg.getVisibility() == View.VISIBLE) {
                    video_bg.setVisibility(View.GONE);
                }
                mDuration = mp.getDuration();
                videoView.start();
                // The message is handled after this callback returns, so the clip starts and is
                // then paused at zero with its duration shown, waiting for the play button.
                handler.sendEmptyMessage(1);
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The view's background is cleared only once the first video frame
                        // renders, so the background covers the view until the picture is visible.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {    //监听开始渲染视频
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                            return true;
                        }
                        return false;
                    }
                });

            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only flags completion; the tick and the next play press consume the flag.
                isPlayCompletion = true;
                playerControl.getDrawable().setLevel(1);
            }
        });

        playerControl.setOnClickListener(new View.OnClickListener() { //视频播放暂停
            @Override
            public void onClick(View v) {
                // Nothing is loaded before the media list arrives or when there are no videos.
                if (adapter.getItemCount() == 0) return;
                // After completion the display is reset to zero, because starting again plays from
                // the beginning.
                if (isPlayCompletion) {
                    tvTimeCurrent.setText("00.00");
                    progressBar.setProgress(0);
                    mCurrentPosition = 0;
                    isPlayCompletion = false;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playerControl.getDrawable().setLevel(1);
                } else {
                    playerControl.getDrawable().setLevel(2);
                    videoView.requestFocus();
                    videoView.start();
                }
                // Restarts the tick chain; after a pause, that tick sees isPlaying false and does
                // not reschedule.
                handler.sendEmptyMessage(0);

            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getItemCount() == 0) return;
                // Duration is in milliseconds and integer division truncates, so 15999 ms gives 15
                // and goes to publish, while 16000 ms gives 16 and goes to the edit screen.
                if (mCurrentViedo.getDuration() / 1000 <= 15) {
                    if (from.equals("circle")) {
                        Intent intent = new Intent(VideoSelectActivity.this, CirclePublishActivity.class);
                        intent.putExtra("vedio_path", mCurrentViedo.getPath());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(VideoSelectActivity.this, VideoPublisActivity.class);
                        intent.putExtra("vedio_path", mCurrentViedo.getPath());
                        startActivity(intent);
                    }
                } else {
                    // Longer clips go to EditRecordActivity, which also receives the origin extra.
                    Intent intent = new Intent(VideoSelectActivity.this, EditRecordActivity.class);
                    intent.putExtra("vedio_path", mCurrentViedo.getPath());
                    intent.putExtra("extra_from", from);
                    startActivity(intent);
                }
                // Every branch that starts a screen then closes this one.
                finish();
            }
        });
        imgNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no videos, tapping the empty-state image opens the recording screen
                // instead.
                Intent intent = new Intent(VideoSelectActivity.this, CircleRecordActivity.class);
                intent.putExtra("extra_from", from);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Loads all media folders asynchronously. A non-empty result marks the first folder checked,
     * loads its first item into the player and gives the folder's list to the grid; an empty
     * result hides the grid and shows the no-data image.
     */
    private void readLocalMedia() {
        mediaLoader.loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                // A result arriving while paused is dropped and reloaded on resume.
                if (mPositionWhenPaused == 1) {
                    mLoadDroppedWhilePaused = true;
                    return;
                }
                if (folders.size() > 0) {
                    LocalMediaFolder folder = folders.get(0);
                    folder.setChecked(true);
                    List<LocalMedia> localVedio = folder.getImages();
                    mCurrentViedo = localVedio.get(0);
                    videoView.setVideoURI(Uri.fromFile(new File(mCurrentViedo.getPath())));
                    adapter.setData(localVedio);
                } else {
                    picture_recycler.setVisibility(View.GONE);
                    imgNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Suspends the player and drops pending messages so that no tick touches views after
        // destroy.
        videoView.suspend();
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Raised before any pending load result arrives, so that the result is deferred.
        mPositionWhenPaused = 1;
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPositionWhenPaused == 1) {
            mPositionWhenPaused = 0;
        }
        // The flag was cleared just above, so the rerun load's result is accepted.
        if (mLoadDroppedWhilePaused) {
            mLoadDroppedWhilePaused = false;
            readLocalMedia();
        }
    }
}
