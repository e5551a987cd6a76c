/*
 * Plays one video full screen. initData loads the cover image, sets the player to loop and
 * attaches a controller that hides the cover once playback starts and toasts on error. It then
 * sets the url and starts playback. The lifecycle methods pause, resume and release that same
 * player.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;

/**
 * Plays a circle post's video ("vedio_url") in the DKPlayer view, looping, with its cover
 * ("vedio_img") shown until playback starts.
 */
public class VideoPlayActivity extends XActivity {
    /**
     * Created in initData and used by onPause, onResume and onDestroy, which assume initData has
     * already run.
     */
    private IjkVideoView player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        final ImageView img_cover = (ImageView) findViewById(R.id.img_cover);
        // The same placeholder image shows while the cover loads and when loading fails.
        ILFactory.getLoader().loadNet(img_cover, getIntent().getStringExtra("vedio_img"),
                new ILoader.Options(R.mipmap.fales_asd_500, R.mipmap.fales_asd_500));
        player = (IjkVideoView) findViewById(R.id.player);
        player.setPlayerConfig(new PlayerConfig.Builder().setLooping().build());
        player.setVideoController(new StandardVideoController(this) {
            @Override
            public void setPlayState(int playState) {
                // The superclass call keeps the standard controller's own UI in step with the
                // state before the cover is handled.
                super.setPlayState(playState);
                if (playState == IjkVideoView.STATE_PLAYING) {
                    // The cover is only ever hidden, never shown again, so later state changes
                    // leave it gone.
                    img_cover.setVisibility(View.GONE);
                } else if (playState == IjkVideoView.STATE_ERROR) {
                    ToastUtils.showToast(VideoPlayActivity.this, "视频无法播放");
                }
            }
        });
        player.setUrl(getIntent().getStringExtra("vedio_url"));
        player.start();
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release() frees the player once the activity is destroyed; pause and resume above keep
        // playback in step with the screen being visible.
        player.release();
    }
}
