/*
 * Binds the friend-profile activity's views by resource id into its package-private fields and
 * sends clicks on the follow button to the activity's onClick. The constructor does all lookups,
 * and unbind undoes them and may run only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class CircleFriendDetialActivity_ViewBinding<T extends CircleFriendDetialActivity> implements Unbinder {
    protected T target;
    private View guanView;

    public CircleFriendDetialActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each findRequiredViewAsType throws if the id is missing from the inflated layout or the
        // view has another type, so the layout and the field types must stay in step.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.img_fien_upad = Utils.findRequiredViewAsType(source, R.id.img_fien_upad, "field 'img_fien_upad'", RoundImageView.class);
        target.tv_findname = Utils.findRequiredViewAsType(source, R.id.tv_findname, "field 'tv_findname'", TextView.class);
        target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
        // The button is looked up once, cast into the field, kept in guanView and given a
        // debouncing listener, which drops repeated taps that arrive in quick succession.
        View guan = Utils.findRequiredView(source, R.id.btn_guan, "field 'btn_guan' and method 'onClick'");
        target.btn_guan = Utils.castView(guan,R.id.btn_guan, "field 'btn_guan'", Button.class);
        guanView = guan;
        guanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
        // The background field is bound to the iv_gaussian id and table_layout to tab_layout, so
        // renaming either id means editing these lookups.
        target.iv_hander_bg = Utils.findRequiredViewAsType(source, R.id.iv_gaussian, "field 'iv_hander_bg'", ImageView.class);
        target.table_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'table_layout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        target.appbar = null;
        target.text_title = null;
        target.img_fien_upad = null;
        target.tv_findname = null;
        target.tv_attention = null;
        target.btn_guan = null;
        target.tv_fans = null;
        target.iv_hander_bg = null;
        target.table_layout = null;
        target.viewpager = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // into the activity.
        guanView.setOnClickListener(null);
        guanView = null;

        this.target = null;
    }
}
