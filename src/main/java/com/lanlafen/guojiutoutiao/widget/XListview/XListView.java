/*
 * Adds pull-to-refresh and load-more to a ListView using two TextViews. The header grows in
 * onTouchEvent while the list is dragged down at its top; the footer is shown only while load-more
 * is enabled. Releasing the header past the 60 dp threshold calls onRefresh and holds the header
 * open until stopRefresh. Reaching the last row, or tapping the footer, calls onLoadMore until
 * stopLoadMore. A load is never started while a refresh runs, and both features stay off until
 * enabled.
 */
package com.lanlafen.guojiutoutiao.widget.XListview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.utils.UIUtils;

/**
 * ListView with pull-down refresh (a header that grows while pulled at the top; released past
 * its threshold it calls onRefresh) and load-more (a footer; reaching it or tapping it calls
 * onLoadMore). stopRefresh / stopLoadMore end the states.
 */
public class XListView extends ListView {
    private final TextView header, footer;
    private final int threshold = UIUtils.dp2px(60);
    private IXListViewListener listener;
    /**
     * refreshing and loading stay true from the listener call until stopRefresh or stopLoadMore,
     * and they block repeated calls in the meantime.
     */
    private boolean refreshEnable, loadEnable, refreshing, loading;
    /**
     * Mirrors the header's height so the drag arithmetic does not have to read it back from the
     * view.
     */
    private int headerHeight;
    private float lastY;
    private String refreshTime = "";

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setHeight(0);
        // Added as a non-selectable header of height 0, so it stays invisible until pulled.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, UIUtils.dp2px(12), 0, UIUtils.dp2px(12));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Settling with the last row visible asks for more; startLoadMore applies the
                // guards, so this does nothing while load-more is off.
                if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
                    startLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        // The footer is added only when the list has no footer views, so enabling load-more twice
        // does not add it twice.
        if (enable && getFooterViewsCount() == 0) {
            footer.setText("查看更多");
            addFooterView(footer);
        } else if (!enable) {
            removeFooterView(footer);
        }
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        headerHeight = height;
        header.setHeight(height);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void startLoadMore() {
        // Skipped while a page load or a refresh is in flight, when load-more is off, or when no
        // listener is set.
        if (loadEnable && !loading && !refreshing && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is updated on every move, so dy is the step since the previous move, not
                // the distance since the down.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header reacts only at the very top of the list, and only to a downward pull
                // or while it is already open, so pushing up shrinks it back toward 0.
                if (refreshEnable && !refreshing && !canScrollVertically(-1) && (headerHeight > 0 || dy > 0)) {
                    // The header grows at half the finger's speed: a 100 px pull adds 50 px.
                    int height = Math.max(0, (int) (headerHeight + dy / 2));
                    setHeaderHeight(height);
                    header.setText((height > threshold ? "松开刷新数据" : "下拉刷新")
                            + (refreshTime.isEmpty() ? "" : "\n上次更新: " + refreshTime));
                    // Keeping the first row selected and consuming the move stops the list itself
                    // from scrolling while the header changes height.
                    setSelection(0);
                    return true;
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the pull. Past the threshold the
                // refresh starts with the header held at threshold height; otherwise the header
                // collapses, unless a refresh is already showing.
                if (refreshEnable && !refreshing && headerHeight > threshold && listener != null) {
                    refreshing = true;
                    setHeaderHeight(threshold);
                    header.setText("正在刷新...");
                    listener.onRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
