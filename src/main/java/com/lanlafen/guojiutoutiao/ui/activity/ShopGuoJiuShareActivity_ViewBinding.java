/*
 * Routes clicks on the back image and both share images of ShopGuoJiuShareActivity to its onClick.
 * It binds no fields, so unbind only detaches the three listeners and clears the target.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ShopGuoJiuShareActivity_ViewBinding<T extends ShopGuoJiuShareActivity> implements Unbinder {
  /**
   * Held until unbind. A null value here marks the bindings as cleared.
   */
  protected T target;

  /**
   * Back view, kept so unbind can remove its listener.
   */
  private View view2131296673;

  /**
   * View with id img_share_friend, kept so unbind can remove its listener.
   */
  private View view2131296728;

  /**
   * View with id img_share_friend_circle, kept so unbind can remove its listener.
   */
  private View view2131296729;

  public ShopGuoJiuShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing required id throws at bind time. Each debounced listener drops rapid repeat taps
    // before they reach onClick.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_friend, "method 'onClick'");
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_friend_circle, "method 'onClick'");
    view2131296729 = view;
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
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Removing the listeners drops their references to the activity.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;

    this.target = null;
  }
}
