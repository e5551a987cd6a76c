/*
 * Takes a local video path and a description and hands both on as a new video item. initData reads
 * the path, grabs a frame with MediaMetadataRetriever as the cover, and wires the back and publish
 * buttons. publish() writes the cover to a cache file and builds a VideoItem from the path, cover
 * file, trimmed text and logged-in user. It then posts the item on the event bus and closes the
 * screen.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.cammer.utils.BitmapUtils;
import com.lanlafen.guojiutoutiao.net.entity.tag.VideoPubMessage;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.io.File;

/**
 * Publishes a recorded or picked video ("vedio_path") with a description. The first frame becomes
 * the cover; the video tab receives the item (VideoPubMessage) and uploads and publishes it.
 */
public class VideoPublisActivity extends XActivity {

    private String videoPath;
    /**
     * Frame grabbed in initData, or null when the video could not be read; publish() refuses to go
     * on without it.
     */
    private Bitmap cover;
    private EditText ed_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_publish;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        videoPath = getIntent().getStringExtra("vedio_path");
        ed_content = (EditText) findViewById(R.id.ed_content);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // getFrameAtTime() may return null, and that is treated the same as an exception
            // below.
            cover = retriever.getFrameAtTime();
        } catch (Exception e) {
            cover = null;
        } finally {
            // The retriever is released whether or not reading worked; errors from release are
            // ignored because the cover result is already settled.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (cover != null) {
            ((ImageView) findViewById(R.id.img_cover)).setImageBitmap(cover);
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void publish() {
        // The millisecond timestamp in the name keeps one publish from overwriting the cover file
        // of an earlier one.
        File coverFile = new File(getCacheDir(), "video_cover_" + System.currentTimeMillis() + ".jpg");
        // A missing frame and a failed save both end here with a toast, so no item is posted
        // without a readable cover file.
        if (cover == null || !BitmapUtils.saveMyBitmap(cover, coverFile)) {
            ToastUtils.showToast(this, "无法读取视频封面");
            return;
        }
        VideoListBean.VideoItem item = new VideoListBean.VideoItem();
        // An id ending in "-" marks the item as still uploading in the grid.
        item.vp_id = System.currentTimeMillis() + "-";
        // Both media fields hold local file paths here, not server urls.
        item.vp_video_url = videoPath;
        item.vp_pic_url = coverFile.getPath();
        item.vp_content = ed_content.getText().toString().trim();
        item.vp_user_id = UserCenter.getCcr_id();
        item.vp_username = UserCenter.getUserName();
        item.vp_useravatar = UserCenter.getCcr_avatar();
        // finish() comes after the post, so the subscriber receives the item even though this
        // screen then closes.
        BusProvider.getBus().post(new VideoPubMessage(item));
        finish();
    }
}
