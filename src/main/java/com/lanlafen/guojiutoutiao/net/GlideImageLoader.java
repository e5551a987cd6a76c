/*
 * Loads banner images with Glide into the ImageView the banner library supplies, optionally adding
 * equal left and right padding first.
 */
package com.lanlafen.guojiutoutiao.net;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    /**
     * Horizontal padding in dp. The value 0, kept by the no-arg constructor, skips setPadding and
     * leaves existing padding; a value of 8 becomes dp2px(8) pixels on each side.
     */
    private int paingSize=0;
    public GlideImageLoader() {
    }

    public GlideImageLoader(int paingSize) {
        this.paingSize =paingSize;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (paingSize!=0){
            imageView.setPadding(UIUtils.dp2px(paingSize),0,UIUtils.dp2px(paingSize),0);
        }
        Glide.with(context).load(path).into(imageView);
    }
}
