/*
 * Shows goods either as list rows or as grid cells. It returns one view type, set through setType,
 * for every position, and inflates the matching layout when a holder is created. A new type
 * applies only to holders created afterwards, so the adapter is refreshed after setType.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsItem;

import java.util.List;

public class GoodsClassifyAdapter extends BaseQuickAdapter<GoodsItem,BaseViewHolder> {

    public static final int TYPE_LIST = 100;
    public static final int TYPE_GRID = 101;
    private int my_type = TYPE_LIST;
    public GoodsClassifyAdapter( List<GoodsItem> data) {
        super( data);

    }

    public void setType(int type) {
        my_type = type;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so list and grid layouts are never mixed.
        return my_type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_LIST) {//列表
            return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list_guojiu1, parent, false));
        } else if (viewType == TYPE_GRID) { //宫格
            return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list_guojiu2, parent, false));
        }


        // View types other than TYPE_LIST and TYPE_GRID fall back to the base class.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItem item) {

    }



}
