// Replacement for codbking calendar: only the members this app calls.
package com.codbking.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/** Six rows of seven day cells (Sunday first) for one month, made by the adapter. */
public class CalendarView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarBean bean);
    }

    public CalendarView(Context context, int year, int month, CaledarAdapter adapter, final CalendarDateView owner) {
        super(context);
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, 1);
        date.add(Calendar.DAY_OF_MONTH, 1 - date.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            int y = date.get(Calendar.YEAR), m = date.get(Calendar.MONTH);
            final CalendarBean bean = new CalendarBean(date, y * 12 + m < year * 12 + month ? -1 : y * 12 + m > year * 12 + month ? 1 : 0);
            final View cell = adapter.getView(null, this, bean);
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < getChildCount(); j++) getChildAt(j).setSelected(getChildAt(j) == v);
                    if (owner.listener != null) owner.listener.onItemClick(v, position, bean);
                }
            });
            addView(cell);
            date.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width / 7, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, rowHeight * 6);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / 7, rowHeight = (b - t) / 6;
        for (int i = 0; i < getChildCount(); i++) {
            int x = i % 7 * cellWidth, y = i / 7 * rowHeight;
            getChildAt(i).layout(x, y, x + cellWidth, y + rowHeight);
        }
    }
}
