package com.lanlafen.guojiutoutiao.net.entity.video;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

/**
 * getMsg returns null here, not "" as the list beans do.
 */
public class VideoPublish implements IModelData {
    public String success;

    @Override
    public String getMsg() {
        return null;
    }
}
