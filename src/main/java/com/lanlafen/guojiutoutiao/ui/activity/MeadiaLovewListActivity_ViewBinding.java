/*
 * Wires the eight @BindView fields of MeadiaLovewListActivity to views found in the source view,
 * and clears them again in unbind. The constructor looks up each view by id and casts it, so a
 * missing id or a mismatched type fails at bind time rather than on first use.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class MeadiaLovewListActivity_ViewBinding<T extends MeadiaLovewListActivity> implements Unbinder {
    protected T target;

    public MeadiaLovewListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.lin_del = Utils.findRequiredViewAsType(source, R.id.lin_del, "field 'lin_del'", LinearLayout.class);
        target.iv_nucheck = Utils.findRequiredViewAsType(source, R.id.iv_nucheck, "field 'iv_nucheck'", ImageView.class);
        target.tv_selectall = Utils.findRequiredViewAsType(source, R.id.tv_selectall, "field 'tv_selectall'", TextView.class);
        target.tv_ainfor_delete = Utils.findRequiredViewAsType(source, R.id.tv_ainfor_delete, "field 'tv_ainfor_delete'", TextView.class);
        // The field name and the id differ here: img_no_data is filled from R.id.iv_nodata_bg, and
        // the description string uses the field name.
        target.img_no_data = Utils.findRequiredViewAsType(source, R.id.iv_nodata_bg, "field 'img_no_data'", ImageView.class);
    }

    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise run against an already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null, so the activity holds no view references after
        // unbinding.
        target.text_title = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.lin_del = null;
        target.iv_nucheck = null;
        target.tv_selectall = null;
        target.tv_ainfor_delete = null;
        target.img_no_data = null;
    }
}
