/*
 * Turns a mostly horizontal drag on a row into a sideways scroll of that row's content, clamped
 * between closed and its menu width, and on release snaps the row fully open or closed.
 * onInterceptTouchEvent decides whether to take the gesture and sets sliding; onTouchEvent then
 * moves touchItem, which the two methods share. openItem remembers the row left open, so a touch
 * elsewhere or a call to closeMenu slides it back.
 */
package com.lanlafen.guojiutoutiao.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * RecyclerView whose rows slide left to show a menu: a row is a ViewGroup whose last child (e.g. a
 * delete button) lies beyond the right edge; dragging a row left scrolls that child into view.
 * One row is open at a time.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    /**
     * touchItem is the row under the last down event and is null over empty space; openItem is the
     * row last snapped open.
     */
    private View openItem, touchItem;
    private float downX, downY, lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The menu width is the last child's current width, so rows with a single child, or rows that
     * are not ViewGroups, report 0 and never slide.
     */
    private int menuWidth(View item) {
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) item;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                touchItem = findChildViewUnder(e.getX(), e.getY());
                // A touch on any other row, or on empty space, closes the open row; touching the
                // open row itself leaves it open.
                if (openItem != null && openItem != touchItem) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                // Only drags past the touch slop that are more horizontal than vertical are taken,
                // so vertical scrolling stays with RecyclerView.
                if (touchItem != null && menuWidth(touchItem) > 0 && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding) {
            return super.onTouchEvent(e);
        }
        int menu = menuWidth(touchItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The scroll moves against the finger: dragging 10 px left raises scrollX by 10,
                // and the result stays between 0 and the menu width, e.g. 195 + 10 becomes 200 for
                // a 200 px menu.
                int x = (int) Math.max(0, Math.min(menu, touchItem.getScrollX() + lastX - e.getX()));
                touchItem.scrollTo(x, 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                // A row more than half open snaps open: with a 200 px menu, scrollX 120 opens the
                // row and 90 closes it.
                if (touchItem.getScrollX() > menu / 2) {
                    touchItem.scrollTo(menu, 0);
                    openItem = touchItem;
                } else {
                    touchItem.scrollTo(0, 0);
                }
                break;
        }
        return true;
    }

    /** Slides the open row back. */
    public void closeMenu() {
        if (openItem != null) {
            openItem.scrollTo(0, 0);
            openItem = null;
        }
    }
}
