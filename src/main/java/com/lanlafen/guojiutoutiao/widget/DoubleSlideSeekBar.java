/*
 * Keeps two fractions, low and big, with low never above big. A touch picks the handle nearer the
 * down point, moves it, redraws and reports to the listener on every event. onDraw maps fractions
 * to x through toX, dims the parts outside the range, and draws the handles and the top and bottom
 * bars in amber.
 */
package com.lanlafen.guojiutoutiao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanlafen.guojiutoutiao.utils.UIUtils;

/**
 * A range picker over a video's frame strip: two handles give the low and high ends as fractions
 * from 0 to 1. The listener gets both ends and which handle moved (1 for the one that moved).
 */
public class DoubleSlideSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handle = UIUtils.dp2px(12);
    private float low = 0f, big = 1f;
    private boolean movingLow;
    private onRangeListener listener;

    public interface onRangeListener {
        void onRange(float low, float big, int islow, int isbig);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeListener(onRangeListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves one handle width at each end, e.g. a width of 300 and a handle of 36 px map 0.5 to 36
     * + 228 * 0.5 = 150.
     */
    private float toX(float fraction) {
        return handle + (getWidth() - 2 * handle) * fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#99000000"));
        canvas.drawRect(0, 0, toX(low), getHeight(), paint);
        canvas.drawRect(toX(big), 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#FFC107"));
        canvas.drawRect(toX(low) - handle, 0, toX(low), getHeight(), paint);
        canvas.drawRect(toX(big), 0, toX(big) + handle, getHeight(), paint);
        canvas.drawRect(toX(low), 0, toX(big), UIUtils.dp2px(2), paint);
        canvas.drawRect(toX(low), getHeight() - UIUtils.dp2px(2), toX(big), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The inverse of toX, clamped to 0..1 so that dragging past either end stops there.
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - handle) / (getWidth() - 2 * handle)));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The handle is picked once per gesture, and a tie goes to low. So when both handles
            // meet, the low one is chosen and can only move left.
            movingLow = Math.abs(fraction - low) <= Math.abs(fraction - big);
        }
        if (movingLow) {
            low = Math.min(fraction, big);
        } else {
            big = Math.max(fraction, low);
        }
        invalidate();
        if (listener != null) {
            // For example, dragging the high handle reports (low, big, 0, 1).
            listener.onRange(low, big, movingLow ? 1 : 0, movingLow ? 0 : 1);
        }
        return true;
    }
}
