/*
 * Tints the image with a translucent black filter while it is pressed, re-checked on every
 * drawable state change.
 */
package com.lanlafen.guojiutoutiao.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * ImageView that darkens while it is pressed.
 */
public class ColorFilterImageView extends ImageView {

    public ColorFilterImageView(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            setColorFilter(Color.parseColor("#33000000"));
        } else {
            // Clearing when not pressed also removes any colour filter set on the view elsewhere.
            clearColorFilter();
        }
    }
}
