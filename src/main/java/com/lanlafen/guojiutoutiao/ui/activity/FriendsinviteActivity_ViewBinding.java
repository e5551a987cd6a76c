/*
 * Binds FriendsinviteActivity's views and clicks with the ButterKnife helpers. The constructor
 * looks up each required view by id and assigns it to the target's package-visible fields. Five
 * clickable views get debounced listeners, all of which forward to target.viewClick, which then
 * picks its branch by view id. Those five views are also kept in fields so that unbind can detach
 * their listeners. Calling unbind a second time throws.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

/**
 * T lets a subclass of the activity reuse the same binding. target holds the activity until unbind
 * clears it.
 */
public class FriendsinviteActivity_ViewBinding<T extends FriendsinviteActivity> implements Unbinder {
    protected T target;

    /**
     * These fields hold the clicked views, not ids. Keeping them is how unbind can reach each
     * listener after the target's own fields are set to null.
     */
    private View view2131297596;

    private View view2131297595;

    private View view2131296673;

    private View view2131296703;

    private View view2131297737;

    /**
     * Utils.findRequiredView throws an IllegalStateException naming the field when an id is
     * missing from source. A layout without any of these ids therefore fails here instead of
     * leaving a field null.
     */
    public FriendsinviteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
        target.view_invite_data = Utils.findRequiredView(source, R.id.view_invite_data, "field 'view_invite_data'");
        target.view_no_friend = Utils.findRequiredView(source, R.id.view_no_friend, "field 'view_no_friend'");
        target.view_scroll_invite_notice = Utils.findRequiredView(source, R.id.view_scroll_invite_notice, "field 'view_scroll_invite_notice'");
        target.tv_invite_notice = Utils.findRequiredViewAsType(source, R.id.tv_invite_notice, "field 'tv_invite_notice'", TextView.class);
        target.tv_my_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_code, "field 'tv_my_invite_code'", TextView.class);
        target.iv_acavter1 = Utils.findRequiredViewAsType(source, R.id.iv_acavter1, "field 'iv_acavter1'", RoundImageView.class);
        target.iv_acavter2 = Utils.findRequiredViewAsType(source, R.id.iv_acavter2, "field 'iv_acavter2'", RoundImageView.class);
        target.iv_acavter3 = Utils.findRequiredViewAsType(source, R.id.iv_acavter3, "field 'iv_acavter3'", RoundImageView.class);
        target.tv_invite_count = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tv_invite_count'", TextView.class);
        target.tv_invite_mjb_count = Utils.findRequiredViewAsType(source, R.id.tv_invite_mjb_count, "field 'tv_invite_mjb_count'", TextView.class);
        // The invite-record and strategy texts fill a field and also get a listener, so each is
        // looked up once as a plain View and then cast to TextView with castView.
        view = Utils.findRequiredView(source, R.id.tv_goto_invitelist, "field 'tv_goto_invitelist' and method 'viewClick'");
        target.tv_goto_invitelist = Utils.castView(view, R.id.tv_goto_invitelist, "field 'tv_goto_invitelist'", TextView.class);
        view2131297595 = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // does not start two activities or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goto_money_strategy, "field 'tv_goto_money_strategy' and method 'viewClick'");
        target.tv_goto_money_strategy = Utils.castView(view, R.id.tv_goto_money_strategy, "field 'tv_goto_money_strategy'", TextView.class);
        view2131297596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // img_invite_btn, img_back and tv_right are bound only for clicks. The activity has no
        // fields for them, so just the local view is stored.
        view = Utils.findRequiredView(source, R.id.img_invite_btn, "method 'viewClick'");
        view2131296703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'viewClick'");
        view2131296673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'viewClick'");
        view2131297737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second call fails loudly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.toolbar = null;
        target.rel_status_bar = null;
        target.view_invite_data = null;
        target.view_no_friend = null;
        target.view_scroll_invite_notice = null;
        target.tv_invite_notice = null;
        target.tv_my_invite_code = null;
        target.iv_acavter1 = null;
        target.iv_acavter2 = null;
        target.iv_acavter3 = null;
        target.tv_invite_count = null;
        target.tv_invite_mjb_count = null;
        target.tv_goto_invitelist = null;
        target.tv_goto_money_strategy = null;

        // Listeners are removed before the view references are dropped, so that the views no
        // longer hold callbacks into the activity.
        view2131297595.setOnClickListener(null);
        view2131297595 = null;
        view2131297596.setOnClickListener(null);
        view2131297596 = null;
        view2131296703.setOnClickListener(null);
        view2131296703 = null;
        view2131296673.setOnClickListener(null);
        view2131296673 = null;
        view2131297737.setOnClickListener(null);
        view2131297737 = null;

        this.target = null;
    }
}
