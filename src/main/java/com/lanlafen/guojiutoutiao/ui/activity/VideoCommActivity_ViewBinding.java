/*
 * Connects VideoCommActivity to its layout: the constructor finds seven views by id and class,
 * stores them in the activity's fields, and routes taps on the like icon to the activity's
 * setOnclick. unbind clears the fields and the listener, and it may be called only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.lanlafen.guojiutoutiao.R;

public class VideoCommActivity_ViewBinding<T extends VideoCommActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the like icon separately from the activity's field so that unbind can remove the
   * listener.
   */
  private View view2131296794;

  public VideoCommActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.panel_root = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'panel_root'", KPSwitchFSPanelFrameLayout.class);
    target.write_comment_layout = Utils.findRequiredViewAsType(source, R.id.write_comment_layout, "field 'write_comment_layout'", EditText.class);
    // The like icon is both a field and a click target, so it is found once without a type check,
    // cast with castView, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_infor_like, "field 'iv_infor_like' and method 'setOnclick'");
    target.iv_infor_like = Utils.castView(view, R.id.iv_infor_like, "field 'iv_infor_like'", ImageView.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.text_title = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.rel_status_bar = null;
    target.panel_root = null;
    target.write_comment_layout = null;
    target.iv_infor_like = null;

    // Removing the listener releases the captured target before the view reference is dropped.
    view2131296794.setOnClickListener(null);
    view2131296794 = null;

    this.target = null;
  }
}
