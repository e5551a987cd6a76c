/*
 * Backs an alphabetical ListView of entries with logos, grouping them by the uppercase first
 * letter of the pinyin spelling of each entry's first character. That letter, as a char code, is
 * the section number. getSectionForPosition computes it, getPositionForSection scans for the first
 * entry that has it, and getView shows the letter header only on that first entry. Headers form
 * proper groups only when the list is sorted so equal letters sit together, which is how
 * SortEntity.compare orders them.
 */
package com.lanlafen.guojiutoutiao.ui.bank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.ChineseCharacterHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupListViewAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * setmEntities replaces this wholesale, keeping the caller's list reference and refreshing.
     * Every entry's text must be non-empty, because section lookups read its first character.
     */
    private List<SortEntity> mEntities = new ArrayList<>();
    private Context mContext;

    public GroupListViewAdapter(Context ctx) {
        mContext = ctx;
    }

    public void setmEntities(List<SortEntity> mEntities) {
        this.mEntities = mEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final SortEntity entity = mEntities.get(position);
        // The three views are inflated and cached in a ViewHolder tag only for fresh rows;
        // recycled rows reuse the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_lv, null);
            holder.mTvLetter = convertView.findViewById(R.id.tv_item_letter);
            holder.iv_logonew = convertView.findViewById(R.id.iv_logonew);
            holder.mTvTitle = convertView.findViewById(R.id.tv_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //判断 如果位置position和该ssection先对应的position一致，
        //写入首字符，否则，不显示首字符
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.mTvLetter.setVisibility(View.VISIBLE);
            holder.mTvLetter.setText(ChineseCharacterHelper.getSpells(String.valueOf(entity.getText())).toUpperCase().charAt(0) + "");
        } else {
            holder.mTvLetter.setVisibility(View.GONE);
        }
        ILFactory.getLoader().loadNet(holder.iv_logonew, entity.getLogo(), new ILoader.Options(R.mipmap.fales_asd_500, R.mipmap.fales_asd_500));

        holder.mTvTitle.setText(entity.getText());

        return convertView;
    }


    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan, so each getView costs O(n). It returns -1 when no entry starts
        // with the given letter.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = ChineseCharacterHelper.getSpells(String.valueOf(mEntities.get(i).getText().charAt(0))).toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String sortStr = ChineseCharacterHelper.getSpells(String.valueOf(mEntities.get(position).getText().charAt(0))).toUpperCase();
        return sortStr.charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    class ViewHolder {
        TextView mTvLetter, mTvTitle;
        ImageView iv_logonew;
    }

}
