/*
 * Connects ShopOrderDetialActivity's layout to its view fields and its click handler, and
 * disconnects them again. The constructor looks up every field view in source by id and type. It
 * then fetches each id in CLICKS and gives that view a debounced listener that forwards to
 * target.onClick, keeping the views so unbind() can clear their listeners after nulling the
 * fields. Each binding can be unbound only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

/**
 * Binds ShopOrderDetialActivity's views and its five click sources (all to onClick), and undoes it
 * in unbind().
 */
public class ShopOrderDetialActivity_ViewBinding<T extends ShopOrderDetialActivity> implements Unbinder {
  /**
   * Ids whose views forward clicks to onClick; clickViews is sized from this array and filled in
   * the same order, so adding an id here is enough to wire another click source.
   */
  private static final int[] CLICKS = {R.id.img_back, R.id.tv_contact_sell, R.id.tv_order_other, R.id.tv_order_cancel,
      R.id.tv_copy_order_no};

  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  protected T target;

  /**
   * Views found for CLICKS, index for index, kept only so unbind() can remove their listeners.
   */
  private final View[] clickViews = new View[CLICKS.length];

  public ShopOrderDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'img_state'", ImageView.class);
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.tv_contact_sell = Utils.findRequiredViewAsType(source, R.id.tv_contact_sell, "field 'tv_contact_sell'", TextView.class);
    target.txtOrderPayTime = Utils.findRequiredViewAsType(source, R.id.txt_order_pay_time, "field 'txtOrderPayTime'", TextView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tv_address_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.img_avacter = Utils.findRequiredViewAsType(source, R.id.img_avacter, "field 'img_avacter'", RoundImageView.class);
    target.img_auth = Utils.findRequiredViewAsType(source, R.id.img_auth, "field 'img_auth'", ImageView.class);
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_post_cast = Utils.findRequiredViewAsType(source, R.id.tv_post_cast, "field 'tv_post_cast'", TextView.class);
    target.tv_sum_price = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tv_sum_price'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.tv_pay_model = Utils.findRequiredViewAsType(source, R.id.tv_pay_model, "field 'tv_pay_model'", TextView.class);
    target.tv_order_cancel = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel, "field 'tv_order_cancel'", TextView.class);
    target.tv_order_other = Utils.findRequiredViewAsType(source, R.id.tv_order_other, "field 'tv_order_other'", TextView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      // findRequiredView throws when an id is absent, so every CLICKS id must exist in the layout.
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
      // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main
      // thread has run, so a double tap reaches onClick once; the view passed on lets onClick tell
      // the sources apart by id.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of touching an activity whose fields were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rel_status_bar = null;
    target.toolbar = null;
    target.tv_title = null;
    target.img_state = null;
    target.tv_order_state = null;
    target.tv_contact_sell = null;
    target.txtOrderPayTime = null;
    target.tv_address_name = null;
    target.tv_address_phone = null;
    target.tv_address = null;
    target.img_avacter = null;
    target.img_auth = null;
    target.img_pic = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_post_cast = null;
    target.tv_sum_price = null;
    target.tv_order_no = null;
    target.order_time = null;
    target.tv_pay_model = null;
    target.tv_order_cancel = null;
    target.tv_order_other = null;
    // The anonymous listeners hold target, so removing them keeps the activity from staying
    // reachable through these views.
    for (View v : clickViews) v.setOnClickListener(null);
    // Clearing target last makes any later unbind() hit the check above.
    this.target = null;
  }
}
