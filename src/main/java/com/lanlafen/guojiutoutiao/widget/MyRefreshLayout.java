package com.lanlafen.guojiutoutiao.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView it creates, with load-more: when the list is scrolled to its
 * last row the footer shows and the OnLoadListener is called, until setLoading(false).
 * finishLoading() turns load-more off for good (no more pages).
 */
public class MyRefreshLayout extends SwipeRefreshLayout {
    private ListView listView;
    private View footer;
    private OnLoadListener onLoadListener;
    private boolean loadMore, loadEnabled, loading;

    public interface OnLoadListener {
        void onLoad();
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    /** Creates the list inside this layout; footerLayout is shown while a page loads. */
    public ListView initListView(boolean loadMore, int footerLayout) {
        this.loadMore = loadMore;
        loadEnabled = loadMore;
        listView = new ListView(getContext());
        footer = LayoutInflater.from(getContext()).inflate(footerLayout, listView, false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && loadEnabled && !loading && !isRefreshing()
                        && onLoadListener != null && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    setLoading(true);
                    onLoadListener.onLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
        return listView;
    }

    public void setLoading(boolean loading) {
        if (loading == this.loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            listView.addFooterView(footer, null, false);
        } else {
            listView.removeFooterView(footer);
        }
    }

    /** No more pages: load-more stops. */
    public void finishLoading() {
        setLoading(false);
        loadEnabled = false;
    }

    /** A pull-to-refresh starts from the first page, so load-more is on again. */
    @Override
    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadEnabled = loadMore;
                listener.onRefresh();
            }
        });
    }
}
