/*
 * Glide calls transform on each loaded bitmap. The requested outWidth and outHeight are ignored,
 * and BlurBitmapUtil is passed 25 and a quarter of the source size. Cache key, equality and hash
 * depend only on the fixed ID string, so all instances count as one transformation.
 */
package com.lanlafen.guojiutoutiao.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image (header backgrounds), through BlurBitmapUtil at a
 * quarter of the size.
 */
public class GlideBlurformation extends BitmapTransformation {
    private static final String ID = "com.lanlafen.guojiutoutiao.net.GlideBlurformation";
    private final Context context;

    public GlideBlurformation(Context context) {
        // Keeping the application context means a transformation held by Glide keeps no reference
        // to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // An 800x600 source asks for 200x150; Math.max keeps sources narrower or shorter than 4 px
        // at no less than 1 px.
        return BlurBitmapUtil.instance().blurBitmap(context, toTransform, 25,
                Math.max(1, toTransform.getWidth() / 4), Math.max(1, toTransform.getHeight() / 4));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every instance writes the same bytes, so all share disk cache entries; changing how the
        // blur is made without changing ID would serve stale cached images.
        messageDigest.update(ID.getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
