/*
 * Shows publishers for a search header in a ListView-style view, each row holding an avatar, a
 * name and an authentication badge. Child views are cached in a view holder kept in the row's tag.
 * The list comes from setItemData and is read directly by getCount and getItem.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.UsrRecpubBean;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.ArrayList;

public class InforSearcHdAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<UsrRecpubBean.UsrRecpItemBean> itemData;
    private final LayoutInflater from;

    /**
     * setItemData must be called before the adapter is attached, since getCount reads itemData
     * with no empty fallback.
     */
    public InforSearcHdAdapter(Context context) {
        this.context = context;
        from = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itemData.size();
    }

    @Override
    public UsrRecpubBean.UsrRecpItemBean getItem(int position) {
        return itemData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHloder bvh;
        // Rows are inflated once and their children cached in a BaseViewHloder tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            bvh = new BaseViewHloder();
            convertView = from.inflate(R.layout.item_search_hander_item, null);
            bvh.iv_ccr_avater = convertView.findViewById(R.id.iv_ccr_avater);
            bvh.tv_ccr_name = convertView.findViewById(R.id.tv_ccr_name);
            bvh.img_auth = convertView.findViewById(R.id.img_auth);
            convertView.setTag(bvh);
        } else {
            bvh = (BaseViewHloder) convertView.getTag();
        }
        UsrRecpubBean.UsrRecpItemBean itemBean = getItem(position);
        ILFactory.getLoader().loadNet(bvh.iv_ccr_avater, itemBean.ipr_avatar, new ILoader.Options(R.mipmap.emptypicture, R.mipmap
                .emptypicture));
        bvh.tv_ccr_name.setText(itemBean.ipr_name);
        // The badge shows only when ipr_authored is "1": yellow_auth for author type 个人
        // (individual), blue_auth for any other or empty type. The GONE branch clears it on
        // recycled rows.
        if (itemBean.ipr_authored.equals("1")) {
            bvh.img_auth.setVisibility(View.VISIBLE);
            if (itemBean.ipr_author_type != null && !TextUtils.isEmpty(itemBean.ipr_author_type) && itemBean.ipr_author_type.equals
                    ("个人")) {
                bvh.img_auth.setImageResource(R.mipmap.yellow_auth);
            } else bvh.img_auth.setImageResource(R.mipmap.blue_auth);
        } else {
            bvh.img_auth.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class BaseViewHloder {
        RoundImageView iv_ccr_avater;
        TextView tv_ccr_name;
        ImageView img_auth;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for an attached list to
     * redraw.
     */
    public void setItemData(ArrayList<UsrRecpubBean.UsrRecpItemBean> itemData) {
        this.itemData = itemData;
    }
}
