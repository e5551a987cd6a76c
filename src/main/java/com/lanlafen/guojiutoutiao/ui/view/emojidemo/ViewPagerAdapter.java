/*
 * Wraps a fixed list of prebuilt page views for a ViewPager; each page is added to the pager when
 * shown, removed when dropped, and the view itself serves as the page key.
 */
package com.lanlafen.guojiutoutiao.ui.view.emojidemo;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	/**
	 * Page views in display order; the list's size is the page count, and each index is the page
	 * position.
	 */
	private List<View> pageViews;
	public ViewPagerAdapter(List<View> v) {
		pageViews  = v;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	/**
	 * Pages are keyed by the view instance returned from instantiateItem, so a plain identity
	 * check matches them.
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * PagerAdapter's default reports POSITION_UNCHANGED, so changing this list does not make the
	 * pager re-create its pages.
	 */
	@Override
	public int getItemPosition(Object object) {

		return super.getItemPosition(object);
	}

	/**
	 * Looks the view up by index rather than using the key object, so the list must not change
	 * while the pager is showing pages.
	 */
	@Override
	public void destroyItem(View container, int arg1, Object object) {

		((ViewPager) container).removeView(pageViews.get(arg1));
	}
	/**
	 * Adds the prebuilt view for this position to the pager and returns that same view as the key.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pageViews.get(position));
		return pageViews.get(position);
	}
}
