/*
 * Sizes images inside rich text so each one spans the full screen width, with a height that keeps
 * the image's width-to-height ratio. Only onSizeReady and onImageReady act; the other callbacks
 * are empty.
 */
package com.lanlafen.guojiutoutiao.net;

import com.lanlafen.guojiutoutiao.base.MySupporApplication;
import com.lanlafen.guojiutoutiao.utils.Arith;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.callback.ImageFixCallback;

public class InforImageLoadUitl implements ImageFixCallback {
    @Override
    public void onInit(ImageHolder holder) {

    }

    @Override
    public void onLoading(ImageHolder holder) {

    }

    @Override
    public void onSizeReady(ImageHolder holder, int i, int i1, ImageHolder.SizeHolder sizeHolder) {
        double v = UIUtils.getScreenWidth(MySupporApplication.getContext());
        double window_width = v;
        // 获取图片的宽高比例
        double div = Arith.div(i, i1, 5);
        double wRatio = div;

        // 根据图片的比例，计算图片的实际高度
        double imgHeight =  window_width / wRatio;

        // 宽高取整
        int  mWidthFinal = (int) window_width;
        // The int cast truncates toward zero, so 719.99 becomes 719.
        int  mHeightFinal = (int) imgHeight;

        sizeHolder.setSize( mWidthFinal, mHeightFinal);
    }

    @Override
    public void onImageReady(ImageHolder holder, int i, int i1) {
        // Sets these extreme values on the holder once the image is ready, after onSizeReady has
        // set the computed size on the SizeHolder.
        holder.setWidth( Integer.MAX_VALUE);
        holder.setHeight( Integer.MIN_VALUE);
    }

    @Override
    public void onFailure(ImageHolder holder, Exception e) {

    }
}
