/*
 * Connects a ShopPublishNeedsActivity to the views of its inflated layout and later disconnects
 * them. The constructor looks up each view by resource id inside source and writes it into the
 * matching field of target. For clickable views it also installs a debouncing listener that
 * forwards the click to target.onClick. The clickable views are kept in the private View fields so
 * that unbind can detach their listeners. unbind then clears every bound field and drops target,
 * so it can succeed only once per binding.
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

/**
 * T is ShopPublishNeedsActivity or a subclass, so the same binding serves any activity that
 * extends it.
 */
public class ShopPublishNeedsActivity_ViewBinding<T extends ShopPublishNeedsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads a null value here as proof that the
     * bindings were already released.
     */
    protected T target;
    /**
     * Each private View field holds one view that got a click listener in the constructor, and is
     * kept only so unbind can remove that listener.
     */
    private View view2131297697;
    private View view2131297698;
    private View view2131297573;
    private View view2131297574;
    private View view2131297575;
    private View view2131297478;
    private View view2131297616;
    private View view2131297577;
    private View view2131296673;
    private View view2131297737;
    private View view2131297954;
    private View view2131297933;

    /**
     * source is the root that is searched, so the layout must already be inflated. A missing id or
     * a view of the wrong type makes the ButterKnife lookup throw an IllegalStateException that
     * names the field from the description string. target is final because every anonymous
     * listener below captures it.
     */
    public ShopPublishNeedsActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.toolbar = (Toolbar)Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rel_status_bar = (RelativeLayout)Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
        target.myGridView = (NoScrollGridView)Utils.findRequiredViewAsType(source, R.id.griv_photo, "field 'myGridView'", NoScrollGridView.class);
        target.edit_title = (EditText)Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", EditText.class);
        target.ed_goods_desc = (EditText)Utils.findRequiredViewAsType(source, R.id.ed_goods_desc, "field 'ed_goods_desc'", EditText.class);
        target.ed_publish_year = (EditText)Utils.findRequiredViewAsType(source, R.id.ed_publish_year, "field 'ed_publish_year'", EditText.class);
        target.ed_publish_model = (EditText)Utils.findRequiredViewAsType(source, R.id.ed_publish_model, "field 'ed_publish_model'", EditText.class);
        target.ed_buy_count = (EditText)Utils.findRequiredViewAsType(source, R.id.ed_buy_count, "field 'ed_buy_count'", EditText.class);
        target.img_protrol = (ImageView)Utils.findRequiredViewAsType(source, R.id.img_protrol, "field 'img_protrol'", ImageView.class);
        // view_edit_price is bound as a plain View with no type check, so any view with that id is
        // accepted.
        target.view_edit_price = Utils.findRequiredView(source, R.id.view_edit_price, "field 'view_edit_price'");
        target.edit_price_1 = (EditText)Utils.findRequiredViewAsType(source, R.id.edit_price_1, "field 'edit_price_1'", EditText.class);
        target.edit_price_2 = (EditText)Utils.findRequiredViewAsType(source, R.id.edit_price_2, "field 'edit_price_2'", EditText.class);
        target.view_scroll = (ScrollView)Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'view_scroll'", ScrollView.class);
        // activityRootView is filled from the id container, not from an id that matches the field
        // name.
        target.activityRootView = Utils.findRequiredView(source, R.id.container, "field 'activityRootView'");
        // A view that is both a field and a click source is looked up once, then cast with
        // castView. Its description string is used in the error if the view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_pack_style_1, "field 'tv_pack_style_1' and method 'onClick'");
        target.tv_pack_style_1 = (TextView)Utils.castView(view, R.id.tv_pack_style_1, "field 'tv_pack_style_1'", TextView.class);
        // Stored so that unbind can clear this listener later.
        this.view2131297697 = view;
        // DebouncingOnClickListener drops a further click that arrives before the first has been
        // dispatched, then calls doClick. Every listener in this constructor forwards the clicked
        // view to the same target.onClick, so that method must tell the sources apart by the view
        // it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pack_style_2, "field 'tv_pack_style_2' and method 'onClick'");
        target.tv_pack_style_2 = (TextView)Utils.castView(view, R.id.tv_pack_style_2, "field 'tv_pack_style_2'", TextView.class);
        this.view2131297698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_style_1, "field 'tv_get_style_1' and method 'onClick'");
        target.tv_get_style_1 = (TextView)Utils.castView(view, R.id.tv_get_style_1, "field 'tv_get_style_1'", TextView.class);
        this.view2131297573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_style_2, "field 'tv_get_style_2' and method 'onClick'");
        target.tv_get_style_2 = (TextView)Utils.castView(view, R.id.tv_get_style_2, "field 'tv_get_style_2'", TextView.class);
        this.view2131297574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_style_3, "field 'tv_get_style_3' and method 'onClick'");
        target.tv_get_style_3 = (TextView)Utils.castView(view, R.id.tv_get_style_3, "field 'tv_get_style_3'", TextView.class);
        this.view2131297575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'onClick'");
        target.tv_category = (TextView)Utils.castView(view, R.id.tv_category, "field 'tv_category'", TextView.class);
        this.view2131297478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_publish_address is bound as a field but gets no click listener, unlike the text views
        // around it.
        target.tv_publish_address = (TextView)Utils.findRequiredViewAsType(source, R.id.tv_publish_address, "field 'tv_publish_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_input_prise, "field 'tv_input_prise' and method 'onClick'");
        target.tv_input_prise = (TextView)Utils.castView(view, R.id.tv_input_prise, "field 'tv_input_prise'", TextView.class);
        this.view2131297616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_next, "field 'tv_go_next' and method 'onClick'");
        target.tv_go_next = (TextView)Utils.castView(view, R.id.tv_go_next, "field 'tv_go_next'", TextView.class);
        this.view2131297577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last four sources are click-only: no field on target receives them, and only the
        // private field here keeps a reference.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        this.view2131296673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        this.view2131297737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_protrol, "method 'onClick'");
        this.view2131297954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_location, "method 'onClick'");
        this.view2131297933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases the bindings so that neither the views nor target are referenced from this object
     * any longer.
     */
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws rather than touching fields that are
        // already cleared.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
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
            target.edit_price_1 = null;
            target.edit_price_2 = null;
            target.view_scroll = null;
            target.activityRootView = null;
            target.tv_pack_style_1 = null;
            target.tv_pack_style_2 = null;
            target.tv_get_style_1 = null;
            target.tv_get_style_2 = null;
            target.tv_get_style_3 = null;
            target.tv_category = null;
            target.tv_publish_address = null;
            target.tv_input_prise = null;
            target.tv_go_next = null;
            // Each listener is removed before its reference is dropped, so a view that outlives
            // this binding can no longer call into target.
            this.view2131297697.setOnClickListener(null);
            this.view2131297697 = null;
            this.view2131297698.setOnClickListener(null);
            this.view2131297698 = null;
            this.view2131297573.setOnClickListener(null);
            this.view2131297573 = null;
            this.view2131297574.setOnClickListener(null);
            this.view2131297574 = null;
            this.view2131297575.setOnClickListener(null);
            this.view2131297575 = null;
            this.view2131297478.setOnClickListener(null);
            this.view2131297478 = null;
            this.view2131297616.setOnClickListener(null);
            this.view2131297616 = null;
            this.view2131297577.setOnClickListener(null);
            this.view2131297577 = null;
            this.view2131296673.setOnClickListener(null);
            this.view2131296673 = null;
            this.view2131297737.setOnClickListener(null);
            this.view2131297737 = null;
            this.view2131297954.setOnClickListener(null);
            this.view2131297954 = null;
            this.view2131297933.setOnClickListener(null);
            this.view2131297933 = null;
            // Cleared last; this is the value the null check above tests, and it marks the binding
            // as spent.
            this.target = null;
        }
    }
}
