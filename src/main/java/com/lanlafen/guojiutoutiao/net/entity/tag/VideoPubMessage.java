/*
 * Event carrying one VideoListBean.VideoItem supplied at construction and exposed read-only
 * through getVideoItem; like the other single-object events, getTag returns 0.
 */
package com.lanlafen.guojiutoutiao.net.entity.tag;

import cn.droidlover.xdroidmvp.event.IBus;

import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;

public class VideoPubMessage extends IBus.AbsEvent {

    private VideoListBean.VideoItem videoItem;

    public VideoPubMessage(VideoListBean.VideoItem videoItem) {
        this.videoItem = videoItem;
    }

    public VideoListBean.VideoItem getVideoItem() {
        return videoItem;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
