/*
 * ButterKnife binding for InfoAttentionActivity. The constructor looks up each required view in
 * source by id, casts it and writes it into the activity's package-visible fields, and unbind sets
 * those fields back to null.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class InfoAttentionActivity_ViewBinding<T extends InfoAttentionActivity> implements Unbinder {
  protected T target;

  public InfoAttentionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the layout or the view has another
    // type, so layout ids and field types must stay in step.
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.img_no_data = Utils.findRequiredViewAsType(source,R.id.iv_nodata_bg,"field 'img_no_data'",ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_title = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.swipe_refresh = null;
    target.img_no_data = null;

    this.target = null;
  }
}
