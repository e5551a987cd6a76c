/*
 * Snaps a linear list one item at a time with a PagerSnapHelper and turns RecyclerView events into
 * listener calls: onInitComplete when a child is first attached, onPageRelease as children are
 * detached, and onPageSelected when scrolling settles. The scroll methods record the latest delta
 * in drift, which the detach callback uses for the direction. The hooks are added when the manager
 * is attached to a RecyclerView's window, and the child listener is removed on detach.
 */
package com.lanlafen.guojiutoutiao.widget.recylistwidget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * LinearLayoutManager that pages one item at a time (full-screen videos): it tells the listener
 * when the first page is laid out, when a page settles as the current one and when a page leaves.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * Set on the first child attach that finds a listener, and never cleared, so onInitComplete is
     * not called again by this manager.
     */
    private boolean initDone;
    /**
     * The last delta passed to a scroll method; 0 or a positive value means scrolling toward later
     * items, and onPageRelease then receives true.
     */
    private int drift;
    private RecyclerView.OnChildAttachStateChangeListener childListener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        childListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                if (listener != null && !initDone) {
                    initDone = true;
                    listener.onInitComplete();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
                if (listener != null) {
                    listener.onPageRelease(drift >= 0, getPosition(child));
                }
            }
        };
        view.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (childListener != null) {
            view.removeOnChildAttachStateChangeListener(childListener);
            childListener = null;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            // The snap view is the page the helper lines up; a position equal to the last index
            // tells the listener it is on the final page.
            View current = snapHelper.findSnapView(this);
            if (current != null) {
                int position = getPosition(current);
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recording the delta before delegating lets any detach during this scroll see the current
        // direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
