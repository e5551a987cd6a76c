/*
 * Connects FriendReadEncourageActivity's bound fields and click methods to the views under a root
 * view. The constructor finds each view by id, casts it, stores it on the target, and attaches
 * debouncing click listeners that call onClick or imgBack. The four clickable views are also kept
 * in fields so that unbind can detach their listeners, clear the target's fields, and drop the
 * target. unbind works once: a second call throws.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class FriendReadEncourageActivity_ViewBinding<T extends FriendReadEncourageActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131297642;

  private View view2131297737;

  private View view2131297594;

  private View view2131296673;

  @UiThread
  public FriendReadEncourageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_list, "field 'viewpager'", ViewPager.class);
    // The view is looked up once, used both for the field and for the click listener, and its
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    view2131297642 = view;
    // A debouncing listener ignores a click that follows another too quickly, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131297737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_one_day = Utils.findRequiredViewAsType(source, R.id.tv_one_day, "field 'tv_one_day'", TextView.class);
    target.tv_two_day = Utils.findRequiredViewAsType(source, R.id.tv_two_day, "field 'tv_two_day'", TextView.class);
    target.tv_three_day = Utils.findRequiredViewAsType(source, R.id.tv_three_day, "field 'tv_three_day'", TextView.class);
    target.tv_more_day = Utils.findRequiredViewAsType(source, R.id.tv_more_day, "field 'tv_more_day'", TextView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.tv_friend_count = Utils.findRequiredViewAsType(source, R.id.tv_friend_count, "field 'tv_friend_count'", TextView.class);
    target.tv_friend_money = Utils.findRequiredViewAsType(source, R.id.tv_friend_money, "field 'tv_friend_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_invite, "field 'tv_goto_invite' and method 'onClick'");
    target.tv_goto_invite = Utils.castView(view, R.id.tv_goto_invite, "field 'tv_goto_invite'", TextView.class);
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has a click method but no field, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.viewpager = null;
    target.tv_left = null;
    target.tv_right = null;
    target.tv_one_day = null;
    target.tv_two_day = null;
    target.tv_three_day = null;
    target.tv_more_day = null;
    target.tv_invite = null;
    target.tv_friend_count = null;
    target.tv_friend_money = null;
    target.tv_goto_invite = null;

    // Listeners are removed so that the views stop holding references to the target through them.
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
    view2131297737.setOnClickListener(null);
    view2131297737 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;

    this.target = null;
  }
}
