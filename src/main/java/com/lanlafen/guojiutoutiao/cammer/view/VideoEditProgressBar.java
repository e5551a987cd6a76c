/*
 * Draws a translucent track across the whole view, then a filled part from the left whose width is
 * the progress fraction times the view width.
 */
package com.lanlafen.guojiutoutiao.cammer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin playback progress bar; progress is a fraction from 0 to 1.
 */
public class VideoEditProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public VideoEditProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped, so 1.3 draws a full bar and -0.2 an empty one;
        // invalidate() schedules the redraw.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#55FFFFFF"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#F23E3E"));
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
