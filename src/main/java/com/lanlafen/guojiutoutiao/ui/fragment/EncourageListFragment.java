/*
 * Shows a single, non-paged list whose type and name come from the fragment arguments. The
 * presenter supplies the adapter and loads the data once in initData. showNoData replaces the list
 * with the empty-state image.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.EncourageListPresent;

public class EncourageListFragment extends XFragment<EncourageListPresent> {
    RecyclerView encourageRecyclerview;
    ImageView iv_nodata_bg;

    /**
     * Type and name travel in the arguments Bundle and are read back in initData under the same
     * keys.
     */
    public static EncourageListFragment newInstance(String type, String name) {
        EncourageListFragment myFragment = new EncourageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("name", name);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_encourage_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String type = getArguments().getString("type");
        String name = getArguments().getString("name");
        // Filter values must be set before getList runs below.
        getP().setType(type, name);
        encourageRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is owned by the presenter, which fills it when its data arrives.
        encourageRecyclerview.setAdapter(getP().getEncourageListAdapter());
        getP().getList();
    }

    @Override
    public EncourageListPresent newP() {
        return new EncourageListPresent();
    }

    /**
     * Hides the RecyclerView entirely; nothing in this class makes it visible again.
     */
    public void showNoData() {
        encourageRecyclerview.setVisibility(View.GONE);
        iv_nodata_bg.setVisibility(View.VISIBLE);
    }
}
