/*
 * Banner image loader that loads each path into its ImageView with Glide. Before loading, it
 * applies optional horizontal padding, center cropping, and a maximum height in dp, 180 by
 * default.
 */
package com.lanlafen.guojiutoutiao.net;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.youth.banner.loader.ImageLoader;

public class ShopGlideImageLoader extends ImageLoader {
     private  int paingSize=0;
    private  float heoght=180.0f;
    public ShopGlideImageLoader(int paingSize, float heoght) {
        this.paingSize = paingSize;
        this.heoght = heoght;
    }
    public ShopGlideImageLoader() {
    }

    public ShopGlideImageLoader(int paingSize) {
        this.paingSize = paingSize;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A padding size of 0 leaves the view's own padding unchanged.
        if (paingSize!=0){
            imageView.setPadding(UIUtils.dp2px(paingSize),0,UIUtils.dp2px(paingSize),0);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // setMaxHeight limits the view only while adjustViewBounds is true.
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(UIUtils.dp2px(heoght));
        Glide.with(context).load(path).into(imageView);
    }
}
