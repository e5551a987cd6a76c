/*
 * Wires the search screen's layout to an InforSearchActivity: the constructor looks up five views
 * in the given root view and stores them in the activity's fields, and unbind clears them again.
 * Construction must come first, and unbind can succeed only once per instance.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class InforSearchActivity_ViewBinding<T extends InforSearchActivity> implements Unbinder {
  protected T target;

  public InforSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, with the field name
    // in the message, so the layout must keep all five views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_search = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerView_search'", RecyclerView.class);
    target.t_right = Utils.findRequiredViewAsType(source, R.id.t_right, "field 't_right'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.t_search = Utils.findRequiredViewAsType(source, R.id.t_search, "field 't_search'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.recyclerView_search = null;
    target.t_right = null;
    target.img_back = null;
    target.t_search = null;

    this.target = null;
  }
}
