// Replacement for BaseRecyclerViewAdapterHelper: only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Binds a list of T through convert(); an optional header row sits before the data rows, and a
 * load-more row (loading / no more) after them while a load-more listener is set and there is data.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    static final int HEADER_VIEW = 0x00000111;
    static final int LOADING_VIEW = 0x00000222;

    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;
    private LinearLayout headerLayout;
    private OnItemClickListener clickListener;
    OnItemChildClickListener childClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loading, loadEnd, loadFail;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnItemClickListener(OnItemClickListener listener) { clickListener = listener; }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) { childClickListener = listener; }

    /**
     * The RecyclerView argument is ignored in this stub, whereas BaseRecyclerViewAdapterHelper
     * keeps it as the adapter's list.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
    }

    public boolean isLoading() { return loading; }

    public void loadMoreComplete() {
        loading = loadFail = false;
        notifyLoadMoreRow();
    }

    public void loadMoreFail() {
        loading = false;
        loadFail = true;
        notifyLoadMoreRow();
    }

    public void loadMoreEnd() {
        loading = loadFail = false;
        loadEnd = true;
        notifyLoadMoreRow();
    }

    private int getLoadMoreViewCount() {
        return loadMoreListener == null || mData.isEmpty() ? 0 : 1;
    }

    private void notifyLoadMoreRow() {
        if (getLoadMoreViewCount() > 0) notifyItemChanged(getHeaderLayoutCount() + mData.size());
    }

    public List<T> getData() { return mData; }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = loadEnd = loadFail = false;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        // the load-more row comes with the first data
        if (mData.size() == data.size()) notifyDataSetChanged();
        else notifyItemRangeInserted(mData.size() - data.size() + getHeaderLayoutCount(), data.size());
    }

    public void addData(T item) {
        mData.add(item);
        if (mData.size() == 1) notifyDataSetChanged();
        else notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(int position, T item) {
        mData.add(position, item);
        if (mData.size() == 1) notifyDataSetChanged();
        else notifyItemInserted(position + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) notifyDataSetChanged();
        else notifyItemRemoved(position + getHeaderLayoutCount());
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) notifyItemInserted(0);
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Inserts the sub items of the expandable item at the adapter position (headers counted). */
    public void expand(int position) {
        // This stub's expand returns nothing, whereas the library's returns the number of rows it
        // inserted.
        AbstractExpandableItem item = (AbstractExpandableItem) mData.get(position - getHeaderLayoutCount());
        if (item.isExpanded()) return;
        item.setExpanded(true);
        List subs = item.getSubItems();
        mData.addAll(position - getHeaderLayoutCount() + 1, subs);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, subs.size());
    }

    public void collapse(int position) {
        AbstractExpandableItem item = (AbstractExpandableItem) mData.get(position - getHeaderLayoutCount());
        if (!item.isExpanded()) return;
        item.setExpanded(false);
        int n = item.getSubItems().size();
        mData.subList(position - getHeaderLayoutCount() + 1, position - getHeaderLayoutCount() + 1 + n).clear();
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, n);
    }

    @Override
    public int getItemCount() {
        // No empty view is counted here, unlike the library, which can show one in place of the
        // rows while the data is empty.
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) return HEADER_VIEW;
        if (position >= getHeaderLayoutCount() + mData.size()) return LOADING_VIEW;
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() != null) ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            return createBaseViewHolder(headerLayout);
        }
        // This stub builds the load-more row as a plain centred TextView with fixed texts, where
        // the library inflates the layout of its LoadMoreView.
        if (viewType == LOADING_VIEW) {
            TextView row = new TextView(mContext);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(0, padding, 0, padding);
            return createBaseViewHolder(row);
        }
        return createBaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
    }

    int getLayoutId(int viewType) {
        return layoutResId;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) return;
        if (mContext == null) mContext = holder.itemView.getContext();
        holder.adapter = this;
        final int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition >= mData.size()) {
            ((TextView) holder.itemView).setText(loadFail ? "加载失败，点击重试" : loadEnd ? "没有更多了" : "加载中…");
            // a failed load is tried again with a tap on this row
            holder.itemView.setOnClickListener(!loadFail ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loading = true;
                    loadFail = false;
                    notifyLoadMoreRow();
                    loadMoreListener.onLoadMoreRequested();
                }
            });
            return;
        }
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        }
        convert(holder, mData.get(dataPosition));
        // This stub requests the next page when the last data row is bound, whereas the library,
        // with its default pre-load number of one, requests it when the load-more row itself is
        // bound.
        if (dataPosition == mData.size() - 1 && loadMoreListener != null && !loading && !loadEnd) {
            loading = true;
            // Posted so the listener may change the data outside of the layout pass.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }
}
