/*
 * Binds HomePersonalFragment's recyclerView, toolbar, status-bar container and title line to their
 * fields by resource ID, and clears them on unbind. title_line is looked up as a plain View, while
 * the other three are type-checked. Every lookup is required, so a layout missing any of these IDs
 * fails in the constructor. unbind nulls the fields and then the target, so calling it twice
 * throws IllegalStateException.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class HomePersonalFragment_ViewBinding<T extends HomePersonalFragment> implements Unbinder {
  protected T target;

  public HomePersonalFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.title_line = Utils.findRequiredView(source, R.id.title_line, "field 'title_line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.toolbar = null;
    target.rel_status_bar = null;
    target.title_line = null;

    this.target = null;
  }
}
