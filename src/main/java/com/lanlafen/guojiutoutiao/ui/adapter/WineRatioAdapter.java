/*
 * ListView adapter over WineRatioItemBean records. Each row shows a shortened creation time plus
 * two texts the bean derives from pof_type. setArraylist replaces the contents without refreshing.
 * addAllArraylist appends and refreshes. The count stays 0 until setArraylist creates the list.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.wealth.WineRatioItemBean;

import java.util.ArrayList;

public class WineRatioAdapter extends BaseAdapter {
    private Context context;
    /**
     * Only the Context constructor sets this. With the no-arg constructor it stays null, and
     * getView needs it to inflate.
     */
    private LayoutInflater from;
    /**
     * Created lazily by setArraylist. While null, the adapter reports no rows.
     */
    private ArrayList<WineRatioItemBean> item;

    public WineRatioAdapter(Context context) {
        this.context = context;
        from = LayoutInflater.from(context);
    }

    public WineRatioAdapter() {
    }

    @Override
    public int getCount() {

        if (item != null) {
            return item.size();
        } else {
            return 0;
        }
    }

    @Override
    public WineRatioItemBean getItem(int i) {
        // No bounds check. getView only asks for positions below getCount.
        return item.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        WinerViewHolder viewHolder;
        // Inflates and finds the views once, then reuses them through the view's tag when the row
        // is recycled.
        if (view == null) {
            viewHolder = new WinerViewHolder();
            // Inflated with a null parent.
            view = from.inflate(R.layout.item_wineratio, null);
            viewHolder.tv_balsan = view.findViewById(R.id.tv_balsan);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);
            viewHolder.tv_winetype = view.findViewById(R.id.tv_winetype);
            view.setTag(viewHolder);
        } else {
            viewHolder = (WinerViewHolder) view.getTag();
        }
        WineRatioItemBean ratioItemBean = getItem(position);

        String pof_create_time = ratioItemBean.getPof_create_time();
        // The last two characters of the time are dropped. For example, a 19-character value shows
        // its first 17. An empty time clears the TextView.
        if (!TextUtils.isEmpty(pof_create_time)) {
            viewHolder.tv_time.setText(pof_create_time.subSequence(0, pof_create_time.length() - 2));
        } else {
            viewHolder.tv_time.setText("");
        }
        String pof_type = ratioItemBean.getPof_type();
        // Both the amount text and the type text are derived from the same pof_type by the bean's
        // helpers.
        viewHolder.tv_balsan.setText(ratioItemBean.getpof_Typedata(pof_type));
        viewHolder.tv_winetype.setText(ratioItemBean.getPofType(pof_type));
        return view;
    }

    /**
     * Clears the list and copies the given items in, so later changes to the caller's list are not
     * seen. No notifyDataSetChanged is called here, so the caller must refresh.
     */
    public void setArraylist(ArrayList<WineRatioItemBean> ratioItemBean) {
        this.item = this.item == null ? new ArrayList<WineRatioItemBean>() : this.item;
        this.item.clear();
        this.item.addAll(ratioItemBean);

    }

    /**
     * Items are only appended once setArraylist has created the list. Before that they are
     * dropped, but the refresh still fires.
     */
    public void addAllArraylist(ArrayList<WineRatioItemBean> ratioItemBean) {
        if (this.item != null) {
            this.item.addAll(ratioItemBean);
        }
        notifyDataSetChanged();
    }

    static class WinerViewHolder {
        TextView tv_time;
        TextView tv_balsan;
        TextView tv_winetype;
    }
}
