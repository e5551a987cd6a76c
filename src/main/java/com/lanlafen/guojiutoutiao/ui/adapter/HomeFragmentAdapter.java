/*
 * Feeds a ViewPager from two parallel lists, with fragment and title at the same index. updateData
 * swaps both lists and notifies the pager. The pager then asks getItemPosition where each old
 * fragment went.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of fragments with tab titles. Pages may be inserted or removed through updateData: ids
 * follow the fragment, not its position.
 */
public class HomeFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public HomeFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Both lists must stay the same length, because getPageTitle indexes titles with the pager's
     * fragment position.
     */
    public void updateData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // A fragment no longer in the list gets POSITION_NONE so the pager drops its page; one
        // that moved reports its new index.
        return index < 0 ? POSITION_NONE : index;
    }
}
