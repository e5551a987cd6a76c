/*
 * Connects ShopSelAddressActivity to its layout. It looks up the toolbar, status-bar container,
 * list and letter bar by id into the activity's fields, and sends clicks on img_back through a
 * debounced listener to the activity's onClick. unbind undoes all of this.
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
import com.lanlafen.guojiutoutiao.widget.SlideBar;

public class ShopSelAddressActivity_ViewBinding<T extends ShopSelAddressActivity> implements Unbinder {
  protected T target;

  private View view2131296673;

  public ShopSelAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.address_recyclerview = Utils.findRequiredViewAsType(source, R.id.address_recyclerview, "field 'address_recyclerview'", RecyclerView.class);
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slideBar, "field 'slideBar'", SlideBar.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296673 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.address_recyclerview = null;
    target.slideBar = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;

    this.target = null;
  }
}
