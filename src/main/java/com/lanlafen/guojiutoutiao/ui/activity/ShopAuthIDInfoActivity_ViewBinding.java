/*
 * Connects ShopAuthIDInfoActivity to its layout. The constructor assigns every required view to
 * the matching activity field. It also sends clicks on the back icon, both card areas and the next
 * button to the activity's onClick. unbind nulls the fields and detaches those listeners, and a
 * second call throws.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ShopAuthIDInfoActivity_ViewBinding<T extends ShopAuthIDInfoActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and checks it to reject a repeated call.
   */
  protected T target;

  /**
   * Each clicked view is kept so its listener can be removed in unbind.
   */
  private View view2131296673;

  private View view2131297922;

  private View view2131297921;

  private View view2131297577;

  @UiThread
  public ShopAuthIDInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.img_id_on = Utils.findRequiredViewAsType(source, R.id.img_id_on, "field 'img_id_on'", ImageView.class);
    target.tv_id_on = Utils.findRequiredViewAsType(source, R.id.tv_id_on, "field 'tv_id_on'", TextView.class);
    target.img_id_on_pic = Utils.findRequiredViewAsType(source, R.id.img_id_on_pic, "field 'img_id_on_pic'", ImageView.class);
    target.img_id_off = Utils.findRequiredViewAsType(source, R.id.img_id_off, "field 'img_id_off'", ImageView.class);
    target.tv_id_off = Utils.findRequiredViewAsType(source, R.id.tv_id_off, "field 'tv_id_off'", TextView.class);
    target.img_id_off_pic = Utils.findRequiredViewAsType(source, R.id.img_id_off_pic, "field 'img_id_off_pic'", ImageView.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_person_id = Utils.findRequiredViewAsType(source, R.id.ed_person_id, "field 'ed_person_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296673 = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled, then
    // calls onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both card areas and the next button use the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.view_id_on, "method 'onClick'");
    view2131297922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_id_off, "method 'onClick'");
    view2131297921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_next, "method 'onClick'");
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity stops holding its views.
    target.toolbar = null;
    target.rel_status_bar = null;
    target.img_id_on = null;
    target.tv_id_on = null;
    target.img_id_on_pic = null;
    target.img_id_off = null;
    target.tv_id_off = null;
    target.img_id_off_pic = null;
    target.ed_name = null;
    target.ed_person_id = null;

    // Listeners are detached so the views no longer reach the activity.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131297922.setOnClickListener(null);
    view2131297922 = null;
    view2131297921.setOnClickListener(null);
    view2131297921 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;

    this.target = null;
  }
}
