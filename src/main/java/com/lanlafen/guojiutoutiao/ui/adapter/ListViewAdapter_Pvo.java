/*
 * A plain BaseAdapter showing one text line per list element, with a tagged view holder so
 * recycled rows skip the findViewById lookup.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.TypeBean;

import java.util.ArrayList;

/**
 * Although generic, getView casts every element to TypeBean, so T must be TypeBean or a subtype,
 * or a ClassCastException is thrown when the row is drawn.
 */
public class ListViewAdapter_Pvo<T> extends BaseAdapter {

    ArrayList<T> arr; // 类型集合
    Context mContext;

    /**
     * The list is kept by reference; changes to it show only after notifyDataSetChanged.
     */
    public ListViewAdapter_Pvo(ArrayList<T> arr, Context mContext) {
        this.arr = arr;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return arr.size();
    }

    @Override
    public Object getItem(int position) {
        return arr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolerRelease view_item;
        if (convertView == null) {
            view_item = new ViewHolerRelease();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item, null);
            view_item.item_textView = convertView.findViewById(R.id.item_textView);
            convertView.setTag(view_item);
        } else {
            view_item = (ViewHolerRelease) convertView.getTag();
        }
        TypeBean view_type = (TypeBean) arr.get(position);
        view_item.item_textView.setText(view_type.getName());

        return convertView;
    }

    class ViewHolerRelease {
        TextView item_textView;
    }

}
