/*
 * Binds the three @BindView fields of MeadiaFootprintActivity. The constructor finds each view in
 * source by id and casts it to the field's type, and unbind clears the target and those fields.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codbking.calendar.CalendarDateView;
import com.lanlafen.guojiutoutiao.R;

public class MeadiaFootprintActivity_ViewBinding<T extends MeadiaFootprintActivity> implements Unbinder {
    protected T target;

    public MeadiaFootprintActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or the
        // view has the wrong type.
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.calendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'calendarDateView'", CalendarDateView.class);
    }

    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_title = null;
        target.toolbar = null;
        target.calendarDateView = null;
    }
}
