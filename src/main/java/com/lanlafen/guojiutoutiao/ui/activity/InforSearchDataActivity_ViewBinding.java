/*
 * Binds the four views of the search-results layout into an InforSearchDataActivity's fields.
 * unbind nulls those fields and the held activity, and it can run only once after construction.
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

public class InforSearchDataActivity_ViewBinding<T extends InforSearchDataActivity> implements Unbinder {
  protected T target;

  public InforSearchDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the field in the
    // message.
    target.rel_info_list = Utils.findRequiredViewAsType(source, R.id.rel_info_list, "field 'rel_info_list'", RecyclerView.class);
    target.t_right = Utils.findRequiredViewAsType(source, R.id.t_right, "field 't_right'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.t_search = Utils.findRequiredViewAsType(source, R.id.t_search, "field 't_search'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rel_info_list = null;
    target.t_right = null;
    target.img_back = null;
    target.t_search = null;

    this.target = null;
  }
}
