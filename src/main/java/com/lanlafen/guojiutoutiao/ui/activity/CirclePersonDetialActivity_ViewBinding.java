/*
 * Binds the own-profile activity's views into its package-private fields and sends clicks on the
 * follow count and the fan count to the activity's OnClick. The constructor does every lookup, and
 * unbind clears the fields and both listeners and may run only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

/**
 * target is non-null from construction until unbind, and unbind uses null to detect a repeated
 * call.
 */
public class CirclePersonDetialActivity_ViewBinding<T extends CirclePersonDetialActivity> implements Unbinder {
    protected T target;
    private View attentionView;
    private View fansView;

    public CirclePersonDetialActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when an id is absent from the layout or belongs to another
        // view type, so the layout must contain every id used here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.table_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'table_layout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.img_fien_upad = Utils.findRequiredViewAsType(source, R.id.img_fien_upad, "field 'img_fien_upad'", RoundImageView.class);
        target.tv_findname = Utils.findRequiredViewAsType(source, R.id.tv_findname, "field 'tv_findname'", TextView.class);
        // Each count view is looked up once for both its field and its click binding. The
        // debouncing listener ignores taps that arrive in quick succession, and both counts call
        // the same OnClick, which then switches on the view id.
        View attention = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'OnClick'");
        target.tv_attention = Utils.castView(attention,R.id.tv_attention, "field 'tv_attention'", TextView.class);
        attentionView = attention;
        attentionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View fans = Utils.findRequiredView(source, R.id.tv_fans, "field 'tv_fans' and method 'OnClick'");
        target.tv_fans = Utils.castView(fans,R.id.tv_fans, "field 'tv_fans'", TextView.class);
        fansView = fans;
        fansView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Bound to the iv_gaussian id, which differs from the field name.
        target.iv_hander_bg = Utils.findRequiredViewAsType(source, R.id.iv_gaussian, "field 'iv_hander_bg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        target.table_layout = null;
        target.viewpager = null;
        target.appbar = null;
        target.text_title = null;
        target.img_fien_upad = null;
        target.tv_findname = null;
        target.tv_attention = null;
        target.tv_fans = null;
        target.iv_hander_bg = null;

        // Both click listeners are removed, so the views stop calling into the activity after
        // unbinding.
        attentionView.setOnClickListener(null);
        attentionView = null;
        fansView.setOnClickListener(null);
        fansView = null;

        this.target = null;
    }
}
