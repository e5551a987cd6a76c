/*
 * Binds four views of RecordsInviteFriendsActivity by id onto its fields and clears them again on
 * unbind. Each lookup throws with the field name if the id is missing or the view has another
 * type. unbind throws if called a second time, since target is nulled at its end.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class RecordsInviteFriendsActivity_ViewBinding<T extends RecordsInviteFriendsActivity> implements Unbinder {
  protected T target;

  public RecordsInviteFriendsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_title = null;
    target.toolbar = null;
    target.rel_status_bar = null;
    target.recyclerView = null;

    // Clearing target marks the binding as spent for the null check above.
    this.target = null;
  }
}
