/*
 * Supplies day cells to the calendar library's CaledarAdapter. Each CalendarBean becomes a view
 * with its day number and chinaDay text, and inflated views are reused through a ViewHolder kept
 * in the tag.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.lanlafen.guojiutoutiao.R;

public class FootprointAdaptaer implements CaledarAdapter{

    private Context context;
    private final LayoutInflater from;

    public FootprointAdaptaer(Context context){
        this.context = context;
        from = LayoutInflater.from(context);
    }

    @Override
    public View getView(View view, ViewGroup viewGroup, CalendarBean calendarBean) {
        ViewHolder holder = null;
        if (view == null) {
            view = from.inflate(R.layout.item_calendar,null);
            holder = new ViewHolder();
            holder.text = (TextView) view.findViewById(R.id.text);
            holder.chinaText = (TextView) view.findViewById(R.id.chinaText);
            view.setTag(holder);
        }else {

            holder = (ViewHolder) view.getTag();
        }

        holder.text.setText(calendarBean.day+"");

        // A non-zero mothFlag draws the number in lighter grey 0xff9299a1, and zero draws it in
        // dark 0xff444444. Both colors are ARGB with full alpha.
        if (calendarBean.mothFlag != 0) {

            holder.text.setTextColor(0xff9299a1);
        }else{
            holder.text.setTextColor(0xff444444);
        }

        holder.chinaText.setText(calendarBean.chinaDay);

        return view;
    }

    static class ViewHolder {
        TextView text;
        TextView chinaText;

    }

    /**
     * Converts dp to pixels with the system display density and rounds to the nearest pixel by
     * adding 0.5 before truncating. For example, 10.5 dp at density 1.5 gives 15.75 + 0.5 = 16.25,
     * which becomes 16.
     */
    public int px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
