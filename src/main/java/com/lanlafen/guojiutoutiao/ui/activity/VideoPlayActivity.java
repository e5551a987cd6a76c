package com.lanlafen.guojiutoutiao.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;

/**
 * Plays a circle post's video ("vedio_url"), showing its cover ("vedio_img") until it starts.
 */
public class VideoPlayActivity extends XActivity {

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
        final VideoView video_view = (VideoView) findViewById(R.id.video_view);
        ILFactory.getLoader().loadNet(img_cover, getIntent().getStringExtra("vedio_img"),
                new ILoader.Options(R.mipmap.fales_asd_500, R.mipmap.fales_asd_500));
        video_view.setMediaController(new MediaController(this));
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                img_cover.setVisibility(View.GONE);
                video_view.start();
            }
        });
        video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.showToast(VideoPlayActivity.this, "视频无法播放");
                return true;
            }
        });
        video_view.setVideoURI(Uri.parse(getIntent().getStringExtra("vedio_url")));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
