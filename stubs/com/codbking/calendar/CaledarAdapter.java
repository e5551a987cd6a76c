// Replacement for codbking calendar: only the members this app calls.
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

/** Makes the view of one day cell. */
public interface CaledarAdapter {
    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
