/*
 * Shows an adapter's items side by side, building one child per item in fill whenever the adapter
 * is set or reports a change. onMeasure gives each child its natural width, and onLayout places
 * the children left to right, shifted by offset. The touch methods change offset while dragging
 * and turn taps into item clicks. offset stays between 0 and maxOffset, which onLayout computes
 * from the total width of the children.
 */
package com.lanlafen.guojiutoutiao.widget.horizontal.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out left to right and scrolled sideways by dragging. It holds a view for every
 * item, which suits its short lists; a tap on an item calls the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private final int touchSlop;
    private ListAdapter adapter;
    /**
     * offset is how many pixels the row is scrolled left; maxOffset is how far it can go before
     * the last child's right edge meets the view's right edge.
     */
    private int offset, maxOffset;
    private float downX, lastX;
    private boolean dragging;
    /**
     * Any data change or invalidation rebuilds every child from the adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, and scrolling restarts at the
        // left edge.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        offset = 0;
        fill();
    }

    private void fill() {
        // The InLayout variants avoid a layout request for each child; a single requestLayout
        // follows the loop.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convert view is passed, so every item gets a new view and each child's index
            // equals its adapter position.
            View child = adapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is unspecified so each child takes its natural width; height follows the
            // child's own layout height within this view's height spec.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The view takes the full width offered and the height of its tallest child, limited by
        // the height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            x += getChildAt(i).getMeasuredWidth();
        }
        // For example, three 150 px children in a 300 px view give maxOffset 150. offset is
        // clamped again here in case items were removed.
        maxOffset = Math.max(0, x - (right - left));
        offset = Math.min(offset, maxOffset);
        x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x - offset, 0, x - offset + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left raises offset and moves the content left; the clamp stops the row
                // at either end, and requestLayout repositions the children.
                offset = (int) Math.max(0, Math.min(maxOffset, offset + lastX - ev.getX()));
                lastX = ev.getX();
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                // A release within the slop counts as a tap, and the child whose horizontal span
                // contains it gets the click at its own position.
                if (!dragging && Math.abs(ev.getX() - downX) <= touchSlop) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (ev.getX() >= child.getLeft() && ev.getX() < child.getRight()) {
                            performItemClick(child, i, adapter.getItemId(i));
                        }
                    }
                }
                dragging = false;
                break;
        }
        return true;
    }
}
