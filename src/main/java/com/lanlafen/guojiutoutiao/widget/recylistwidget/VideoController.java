/*
 * Video player controller that supplies its own layout and shows or hides a thumbnail image as the
 * playback state changes, on top of the base controller's handling.
 */
package com.lanlafen.guojiutoutiao.widget.recylistwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.util.L;
import com.lanlafen.guojiutoutiao.R;

public class VideoController extends BaseVideoController {

    private ImageView thumb;

    public VideoController(Context context) {
        this(context, null);
    }

    public VideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // thumb stays null until this lookup runs, and setPlayState dereferences it for the idle
        // and playing states; the layout from getLayoutId must contain iv_thumb.
        thumb=(ImageView) controllerView.findViewById(R.id.iv_thumb);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_controller;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);

        // Only idle and playing change the thumbnail (shown, then hidden); error and prepared just
        // log, and any other state keeps its current visibility.
        switch (playState) {
            case 0: // STATE_IDLE
                L.e("STATE_IDLE");
                thumb.setVisibility(VISIBLE);
                break;
            case -1: // STATE_ERROR
                L.e("STATE_ERROR");
                break;
            case 2: // STATE_PREPARED
                L.e("STATE_PREPARED");
                break;
            case 3: // STATE_PLAYING
                L.e("STATE_PLAYING");
                thumb.setVisibility(GONE);
                break;
        }
    }

    /**
     * Exposes the thumbnail view so callers can put an image in it.
     */
    public ImageView getThumb() {
        return thumb;
    }
}
