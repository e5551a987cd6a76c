/*
 * Binds ShopPaySuccessActivity's toolbar, status-bar container and recommendation list into its
 * fields, and sends clicks on img_back, tv_go_scan and tv_to_detial to its onClick. The
 * constructor must run against the inflated layout before the activity uses those fields, and it
 * fails if an id is not found. unbind undoes every field and listener and may run only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ShopPaySuccessActivity_ViewBinding<T extends ShopPaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clicked views only so that unbind can detach their listeners; the
   * constructor fills them in the order img_back, tv_go_scan, tv_to_detial.
   */
  private View view2131296673;

  private View view2131297578;

  private View view2131297783;

  public ShopPaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.commend_recyclerview = Utils.findRequiredViewAsType(source, R.id.commend_recyclerview, "field 'commend_recyclerview'", RecyclerView.class);
    // All three clickable views call the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_scan, "method 'onClick'");
    view2131297578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_detial, "method 'onClick'");
    view2131297783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so code that runs after unbinding must not
    // use them.
    target.toolbar = null;
    target.rel_status_bar = null;
    target.commend_recyclerview = null;

    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131297578.setOnClickListener(null);
    view2131297578 = null;
    view2131297783.setOnClickListener(null);
    view2131297783 = null;

    this.target = null;
  }
}
