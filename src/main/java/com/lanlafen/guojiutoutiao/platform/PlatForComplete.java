/*
 * Share-callback base class with empty onCancel and onError bodies, so subclasses need only
 * implement the completion callback.
 */
package com.lanlafen.guojiutoutiao.platform;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public abstract class PlatForComplete implements PlatformActionListener {

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }
}
