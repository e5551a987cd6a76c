/*
 * Binds ShopPublishGoodsActivity's form views into its fields: photo grid, text inputs for title,
 * description, year, model, count and prices, images, the scroll container and the root. It also
 * sends clicks on thirteen views to the activity's single onClick. Nine of those views are both
 * stored in a field and listened to; img_back, tv_right, view_protrol and view_post_way only get a
 * listener. The constructor needs the inflated layout and throws if any id is missing, and unbind
 * clears every field and listener and can run only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.NoScrollGridView;

public class ShopPublishGoodsActivity_ViewBinding<T extends ShopPublishGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the thirteen private view fields holds one clicked view only so that unbind can remove
   * its listener; there is one field for each listener set in the constructor.
   */
  private View view2131297697;

  private View view2131297698;

  private View view2131297573;

  private View view2131297574;

  private View view2131297575;

  private View view2131297478;

  private View view2131297719;

  private View view2131297616;

  private View view2131297577;

  private View view2131296673;

  private View view2131297737;

  private View view2131297954;

  private View view2131297953;

  public ShopPublishGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    // The griv_photo id is stored in myGridView; the field name and the layout id differ, so
    // search for both when renaming either.
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.griv_photo, "field 'myGridView'", NoScrollGridView.class);
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", EditText.class);
    target.ed_goods_desc = Utils.findRequiredViewAsType(source, R.id.ed_goods_desc, "field 'ed_goods_desc'", EditText.class);
    target.ed_publish_year = Utils.findRequiredViewAsType(source, R.id.ed_publish_year, "field 'ed_publish_year'", EditText.class);
    target.ed_publish_model = Utils.findRequiredViewAsType(source, R.id.ed_publish_model, "field 'ed_publish_model'", EditText.class);
    target.ed_buy_count = Utils.findRequiredViewAsType(source, R.id.ed_buy_count, "field 'ed_buy_count'", EditText.class);
    target.img_protrol = Utils.findRequiredViewAsType(source, R.id.img_protrol, "field 'img_protrol'", ImageView.class);
    // view_edit_price, activityRootView and view_set_post are bound as plain View with no type
    // check; activityRootView comes from the id container.
    target.view_edit_price = Utils.findRequiredView(source, R.id.view_edit_price, "field 'view_edit_price'");
    target.ed_publish_price = Utils.findRequiredViewAsType(source, R.id.ed_publish_price, "field 'ed_publish_price'", EditText.class);
    target.edit_source_price = Utils.findRequiredViewAsType(source, R.id.edit_source_price, "field 'edit_source_price'", EditText.class);
    target.edit_post_cast = Utils.findRequiredViewAsType(source, R.id.edit_post_cast, "field 'edit_post_cast'", EditText.class);
    target.view_scroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'view_scroll'", ScrollView.class);
    // img_post is an ImageView field only and gets no click listener here.
    target.activityRootView = Utils.findRequiredView(source, R.id.container, "field 'activityRootView'");
    target.img_post = Utils.findRequiredViewAsType(source, R.id.img_post, "field 'img_post'", ImageView.class);
    // Each clickable field follows the same pattern: look the view up once, cast it to TextView
    // for the field, and keep the same view for the listener. A failed cast throws with the field
    // description.
    view = Utils.findRequiredView(source, R.id.tv_pack_style_1, "field 'tv_pack_style_1' and method 'onClick'");
    target.tv_pack_style_1 = Utils.castView(view, R.id.tv_pack_style_1, "field 'tv_pack_style_1'", TextView.class);
    view2131297697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pack_style_2, "field 'tv_pack_style_2' and method 'onClick'");
    target.tv_pack_style_2 = Utils.castView(view, R.id.tv_pack_style_2, "field 'tv_pack_style_2'", TextView.class);
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_style_1, "field 'tv_get_style_1' and method 'onClick'");
    target.tv_get_style_1 = Utils.castView(view, R.id.tv_get_style_1, "field 'tv_get_style_1'", TextView.class);
    view2131297573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_style_2, "field 'tv_get_style_2' and method 'onClick'");
    target.tv_get_style_2 = Utils.castView(view, R.id.tv_get_style_2, "field 'tv_get_style_2'", TextView.class);
    view2131297574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_style_3, "field 'tv_get_style_3' and method 'onClick'");
    target.tv_get_style_3 = Utils.castView(view, R.id.tv_get_style_3, "field 'tv_get_style_3'", TextView.class);
    view2131297575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_category and tv_publish_address are set up just like the option views above and send
    // their clicks to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'onClick'");
    target.tv_category = Utils.castView(view, R.id.tv_category, "field 'tv_category'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_address, "field 'tv_publish_address' and method 'onClick'");
    target.tv_publish_address = Utils.castView(view, R.id.tv_publish_address, "field 'tv_publish_address'", TextView.class);
    view2131297719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_prise, "field 'tv_input_prise' and method 'onClick'");
    target.tv_input_prise = Utils.castView(view, R.id.tv_input_prise, "field 'tv_input_prise'", TextView.class);
    view2131297616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view_set_post only becomes a field and gets no listener, unlike view_post_way, which is
    // bound below for clicks only.
    target.view_set_post = Utils.findRequiredView(source, R.id.view_set_post, "field 'view_set_post'");
    view = Utils.findRequiredView(source, R.id.tv_go_next, "field 'tv_go_next' and method 'onClick'");
    target.tv_go_next = Utils.castView(view, R.id.tv_go_next, "field 'tv_go_next'", TextView.class);
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last four clickable views have no field on the activity; onClick must tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view2131297737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_protrol, "method 'onClick'");
    view2131297954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_post_way, "method 'onClick'");
    view2131297953 = view;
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
    // Guard against a second unbind: target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every field to null drops the activity's references to the views; any later use of
    // these fields finds null.
    target.toolbar = null;
    target.rel_status_bar = null;
    target.myGridView = null;
    target.edit_title = null;
    target.ed_goods_desc = null;
    target.ed_publish_year = null;
    target.ed_publish_model = null;
    target.ed_buy_count = null;
    target.img_protrol = null;
    target.view_edit_price = null;
    target.ed_publish_price = null;
    target.edit_source_price = null;
    target.edit_post_cast = null;
    target.view_scroll = null;
    target.activityRootView = null;
    target.img_post = null;
    target.tv_pack_style_1 = null;
    target.tv_pack_style_2 = null;
    target.tv_get_style_1 = null;
    target.tv_get_style_2 = null;
    target.tv_get_style_3 = null;
    target.tv_category = null;
    target.tv_publish_address = null;
    target.tv_input_prise = null;
    target.view_set_post = null;
    target.tv_go_next = null;

    // Listeners are removed in constructor order. Each field is non-null here because the
    // constructor either set all thirteen or threw.
    view2131297697.setOnClickListener(null);
    view2131297697 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
    view2131297573.setOnClickListener(null);
    view2131297573 = null;
    view2131297574.setOnClickListener(null);
    view2131297574 = null;
    view2131297575.setOnClickListener(null);
    view2131297575 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297719.setOnClickListener(null);
    view2131297719 = null;
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131297737.setOnClickListener(null);
    view2131297737 = null;
    view2131297954.setOnClickListener(null);
    view2131297954 = null;
    view2131297953.setOnClickListener(null);
    view2131297953 = null;

    this.target = null;
  }
}
