// Replacement for codbking calendar: only the members this app calls.
package com.codbking.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/** Pages of months (100 years either side of the current month, which is shown first). */
public class CalendarDateView extends ViewPager {
    private static final int MONTHS = 2401;
    CalendarView.OnItemClickListener listener;

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final CaledarAdapter cellAdapter) {
        final Calendar now = Calendar.getInstance();
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTHS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int month = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + position - MONTHS / 2;
                CalendarView view = new CalendarView(getContext(), month / 12, month % 12, cellAdapter, CalendarDateView.this);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(MONTHS / 2, false);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener l) {
        listener = l;
    }

    /** As tall as the tallest month page instead of filling the parent. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) height = Math.max(height, getChildAt(i).getMeasuredHeight());
        if (height > 0) super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
