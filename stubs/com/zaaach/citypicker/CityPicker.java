// Replacement for zaaach CityPicker: only the members this app calls.
package com.zaaach.citypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * A list dialog: the first row is the located city (tap it to locate when there is none yet), the
 * hot cities follow. from() returns the same picker for the same activity, so locateComplete
 * reaches the dialog that is showing.
 */
public class CityPicker {
    private static final WeakHashMap<Activity, CityPicker> PICKERS = new WeakHashMap<>();
    private final Activity activity;
    private LocatedCity located;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener listener;
    private boolean shown;

    private CityPicker(Activity activity) {
        this.activity = activity;
    }

    public static CityPicker from(Activity activity) {
        CityPicker picker = PICKERS.get(activity);
        if (picker == null) {
            picker = new CityPicker(activity);
            PICKERS.put(activity, picker);
        }
        return picker;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        located = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener l) {
        listener = l;
        return this;
    }

    public void show() {
        shown = true;
        new AlertDialog.Builder(activity)
                .setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which > 0) {
                            listener.onPick(which, hotCities.get(which - 1));
                        } else if (located != null) {
                            listener.onPick(0, located);
                        } else {
                            // The dialog closes on a row tap; it opens again with the result.
                            listener.onLocate();
                            return;
                        }
                        PICKERS.remove(activity);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        PICKERS.remove(activity);
                        listener.onCancel();
                    }
                })
                .show();
    }

    /** Takes the location result; state is the caller's locate state code. */
    public void locateComplete(LocatedCity city, int state) {
        located = city;
        if (shown && !activity.isFinishing()) show();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        rows.add(located == null ? "定位当前城市" : "当前定位: " + located.getName());
        for (City c : hotCities) rows.add(c.getName());
        return rows;
    }
}
