/*
 * Connects the user-editing screen's layout to UserEditingActivity: the constructor takes a root
 * view, looks up nine display views by id and stores them in the activity's fields, then attaches
 * click handlers to seven row views. The activity and the bound views are shared state, and the
 * binding keeps its own references so it can undo them later. unbind reverses every step, and it
 * works only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

public class UserEditingActivity_ViewBinding<T extends UserEditingActivity> implements Unbinder {
  /**
   * The activity being bound. It is set by the constructor and nulled by unbind, and a null value
   * is how unbind detects a second call.
   */
  protected T target;

  /**
   * This and the six fields below keep the clickable rows only so that unbind can remove their
   * listeners. The activity never sees them.
   */
  private View view2131296883;

  private View view2131296900;

  private View view2131296895;

  private View view2131296892;

  private View view2131296882;

  private View view2131296878;

  private View view2131296880;

  public UserEditingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both the id and the class, so the layout must contain every one of these
    // views with a matching type, or binding fails here before any listener is attached.
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_ccr_avater = Utils.findRequiredViewAsType(source, R.id.iv_ccr_avater, "field 'iv_ccr_avater'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_intr = Utils.findRequiredViewAsType(source, R.id.tv_intr, "field 'tv_intr'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_auth_res = Utils.findRequiredViewAsType(source, R.id.tv_auth_res, "field 'tv_auth_res'", TextView.class);
    // All seven rows call the same setonCline(View), so the activity has to tell them apart by the
    // id of the view it receives. For example, a tap on lin_gender arrives with that row as p0.
    view = Utils.findRequiredView(source, R.id.lin_cache, "method 'setonCline'");
    view2131296883 = view;
    // DebouncingOnClickListener forwards a click to doClick but suppresses rapid repeated clicks,
    // so a double tap on a row does not open its editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setonCline(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_name, "method 'setonCline'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setonCline(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_intr, "method 'setonCline'");
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setonCline(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_gender, "method 'setonCline'");
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setonCline(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_birthday, "method 'setonCline'");
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setonCline(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_area, "method 'setonCline'");
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setonCline(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_auth, "method 'setonCline'");
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setonCline(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one made after target is cleared, fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The view fields are nulled so the activity no longer holds views from a layout that is being
    // torn down.
    target.text_title = null;
    target.toolbar = null;
    target.iv_ccr_avater = null;
    target.tv_name = null;
    target.tv_intr = null;
    target.tv_gender = null;
    target.tv_birthday = null;
    target.tv_area = null;
    target.tv_auth_res = null;

    // Removing each listener drops the anonymous class's captured reference to target, and the
    // binding's own reference to the row is nulled right after.
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;

    // Cleared last, after all other cleanup, so the guard above makes any repeat call throw.
    this.target = null;
  }
}
