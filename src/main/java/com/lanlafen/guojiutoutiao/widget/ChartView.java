/*
 * Draws a line chart of numeric strings over x labels. setxLabel and setData store the arrays,
 * fresh redraws, and onDraw scales each point between the smallest and largest value. Only the
 * first min(labels, data) entries are drawn. Every value drawn must parse as a float, or drawing
 * throws.
 */
package com.lanlafen.guojiutoutiao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lanlafen.guojiutoutiao.utils.UIUtils;

/**
 * Line chart of values over x labels (the coin rate of the last days), each point labelled.
 */
public class ChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] xLabel = new String[0];
    private String[] data = new String[0];

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(UIUtils.dp2px(10));
    }

    public void setxLabel(String[] xLabel) {
        this.xLabel = xLabel;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    public void fresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = Math.min(xLabel.length, data.length);
        if (n == 0) {
            return;
        }
        // A 20dp padding on each side keeps labels and dots inside the view; bottom is the y of
        // the baseline.
        float pad = UIUtils.dp2px(20), bottom = getHeight() - pad, top = pad;
        // Spreads the points evenly across the padded width; a single point gets step 0 and sits
        // at the left padding.
        float step = n > 1 ? (getWidth() - 2 * pad) / (n - 1) : 0;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            float v = Float.parseFloat(data[i]);
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(pad, bottom, getWidth() - pad, bottom, paint);
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            float x = pad + step * i;
            // Linear scaling, e.g. with min 2 and max 4 the value 3 lands halfway between bottom
            // and top. When all values are equal they share the middle line, avoiding a division
            // by zero.
            float y = max == min ? (top + bottom) / 2 : bottom - (Float.parseFloat(data[i]) - min) / (max - min) * (bottom - top);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            paint.setColor(Color.GRAY);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            // Each label sits a quarter of the padding above the bottom edge, and each value a
            // third of the padding above its dot.
            canvas.drawText(xLabel[i], x, getHeight() - pad / 4, paint);
            canvas.drawText(data[i], x, y - pad / 3, paint);
            canvas.drawCircle(x, y, UIUtils.dp2px(3), paint);
        }
        // The path is stroked after the loop, so the red line is drawn over the grey dots and
        // texts.
        paint.setColor(Color.parseColor("#F23E3E"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(UIUtils.dp2px(1.5f));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
