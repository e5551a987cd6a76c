/*
 * Handles touches on a spannable TextView. On down it finds the ClickableSpan under the finger and
 * highlights it with a background span. On up it clicks that span if the finger is still on it. Up
 * and cancel both remove the highlight and the line background. The pressed span, the highlight
 * and passToTv are shared across these events, so one instance follows one touch at a time.
 */
package com.lanlafen.guojiutoutiao.widget;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method for post texts with clickable names: a touched span is highlighted and clicked
 * on release. A touch outside every span is left to the TextView's own click, which should check
 * isPassToTv() first; while such a touch is down the text gets the line background, if given.
 */
public class CircleMovementMethod extends BaseMovementMethod {
    /**
     * Both are resource ids where 0 means none: the span highlight then falls back to light grey,
     * and the line background is skipped.
     */
    private final int clickableSpanBgColorId, lineBgResId;
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan highlight;
    private boolean passToTv = true;

    public CircleMovementMethod() {
        this(0, 0);
    }

    public CircleMovementMethod(int clickableSpanBgColorId) {
        this(clickableSpanBgColorId, 0);
    }

    public CircleMovementMethod(int clickableSpanBgColorId, int lineBgResId) {
        this.clickableSpanBgColorId = clickableSpanBgColorId;
        this.lineBgResId = lineBgResId;
    }

    /** True when the last touch was not on a clickable span. */
    public boolean isPassToTv() {
        return passToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = spanAt(widget, buffer, event);
                // Set on every down, so a TextView click handler running after the release reads
                // the state of that same touch.
                passToTv = pressedSpan == null;
                if (pressedSpan != null) {
                    int color = clickableSpanBgColorId == 0 ? Color.parseColor("#CCCCCC")
                            : ContextCompat.getColor(widget.getContext(), clickableSpanBgColorId);
                    highlight = new BackgroundColorSpan(color);
                    buffer.setSpan(highlight, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (lineBgResId != 0) {
                    widget.setBackgroundResource(lineBgResId);
                }
                // Claiming the down is what lets this method receive the matching up.
                return true;
            case MotionEvent.ACTION_UP:
                // Comparing with the span under the release point drops the click when the finger
                // slides to another span or off the text.
                if (pressedSpan != null && pressedSpan == spanAt(widget, buffer, event)) {
                    pressedSpan.onClick(widget);
                }
                reset(widget, buffer);
                // Reports the release as handled only when the touch began on a span.
                return pressedSpan != null;
            case MotionEvent.ACTION_CANCEL:
                reset(widget, buffer);
                return false;
        }
        return false;
    }

    private void reset(TextView widget, Spannable buffer) {
        if (highlight != null) {
            buffer.removeSpan(highlight);
            highlight = null;
        }
        if (lineBgResId != 0) {
            // Clears the background entirely, so a background the view had before the touch is not
            // put back.
            widget.setBackgroundResource(0);
        }
        Selection.removeSelection(buffer);
    }

    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        if (widget.getLayout() == null) {
            return null;
        }
        // Touch coordinates are moved into layout space by removing the padding and adding the
        // scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        // A touch right of a line's end still maps to that line's last offset. This check keeps
        // taps in the blank tail of a line from hitting a span that ends there.
        if (x > widget.getLayout().getLineRight(line)) {
            return null;
        }
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
