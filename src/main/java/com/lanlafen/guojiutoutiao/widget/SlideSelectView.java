/*
 * Draws a grey line with evenly spaced labelled stops and a red knob on the selected stop, all
 * placed by stopX. setString supplies the labels and the starting index. A touch at any point of a
 * gesture picks the stop nearest its x and notifies the listener only when the index changes.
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
 * A slider with fixed stops (e.g. font sizes 小/中/大/特大) labelled above the line; touching or
 * dragging moves the knob to the nearest stop and reports its index.
 */
public class SlideSelectView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] labels = new String[0];
    private int selected;
    private onSelectListener listener;

    public interface onSelectListener {
        void onSelect(int index);
    }

    public SlideSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(UIUtils.dp2px(14));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setString(String[] labels, int selected) {
        this.labels = labels;
        this.selected = selected;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    private float stopX(int i) {
        float pad = UIUtils.dp2px(24);
        // Fewer than two labels put the only stop in the centre. Otherwise the stops span the
        // width inside a 24 dp pad: with a 600 px view, a 48 px pad and four labels, stop 1 is at
        // 48 + 504 / 3 = 216.
        return labels.length < 2 ? getWidth() / 2f : pad + (getWidth() - 2 * pad) * i / (labels.length - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line sits at two thirds of the view's height, and each label is drawn 14 dp above
        // it.
        float lineY = getHeight() * 2 / 3f;
        paint.setColor(Color.GRAY);
        canvas.drawLine(stopX(0), lineY, stopX(labels.length - 1), lineY, paint);
        for (int i = 0; i < labels.length; i++) {
            canvas.drawText(labels[i], stopX(i), lineY - UIUtils.dp2px(14), paint);
            canvas.drawCircle(stopX(i), lineY, UIUtils.dp2px(3), paint);
        }
        paint.setColor(Color.parseColor("#F23E3E"));
        // The knob is drawn last so it covers the selected stop's small dot.
        canvas.drawCircle(stopX(selected), lineY, UIUtils.dp2px(9), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no labels there is no stop to choose, so the touch is not consumed.
        if (labels.length == 0) {
            return false;
        }
        int nearest = 0;
        for (int i = 1; i < labels.length; i++) {
            // The strict comparison keeps the lower index when a touch falls exactly between two
            // stops.
            if (Math.abs(event.getX() - stopX(i)) < Math.abs(event.getX() - stopX(nearest))) {
                nearest = i;
            }
        }
        if (nearest != selected) {
            selected = nearest;
            invalidate();
            if (listener != null) {
                listener.onSelect(selected);
            }
        }
        // Consuming the down event keeps move events coming, so dragging slides the knob from stop
        // to stop.
        return true;
    }
}
