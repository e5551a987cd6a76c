/*
 * Binds a ShopPublishSuccessActivity to its layout by writing four views into fields of the
 * target. The back, publish and detail buttons get debouncing listeners that all call
 * target.onClick, which switches on the view id. The three button views are kept in private fields
 * only so that unbind can remove their listeners. unbind also clears the target's fields and drops
 * the target, so a second call throws.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ShopPublishSuccessActivity_ViewBinding<T extends ShopPublishSuccessActivity> implements Unbinder {
    protected T target;
    private View view2131296673;
    private View view2131297786;
    private View view2131297783;

    public ShopPublishSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType checks the view's type itself, so no cast is written here. A
        // missing or wrongly typed view throws an error that names the field from the description.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
        target.commend_recyclerview = Utils.findRequiredViewAsType(source, R.id.commend_recyclerview, "field 'commend_recyclerview'", RecyclerView.class);
        target.tv_commend_title = Utils.findRequiredViewAsType(source, R.id.tv_commend_title, "field 'tv_commend_title'", TextView.class);
        // The three buttons have no field on the target; only the private fields here reference
        // them.
        View view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        this.view2131296673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_publish, "method 'onClick'");
        this.view2131297786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_detial, "method 'onClick'");
        this.view2131297783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeat call fails with an exception
        // instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.toolbar = null;
            target.rel_status_bar = null;
            target.commend_recyclerview = null;
            target.tv_commend_title = null;
            this.view2131296673.setOnClickListener(null);
            this.view2131296673 = null;
            this.view2131297786.setOnClickListener(null);
            this.view2131297786 = null;
            this.view2131297783.setOnClickListener(null);
            this.view2131297783 = null;
            this.target = null;
        }
    }
}
