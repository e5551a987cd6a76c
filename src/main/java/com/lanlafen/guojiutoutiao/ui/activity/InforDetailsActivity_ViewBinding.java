/*
 * Wires InforDetailsActivity's views through ButterKnife. The constructor finds each view by id in
 * source, casts it where the field needs a type, and stores it in the activity's fields. Three
 * views, iv_collection, iv_send and action_share, also get debounced click listeners that all call
 * the activity's setOnClick, so that method has to tell them apart by view id. The binding keeps
 * its own references to those three views so that unbind can detach their listeners after clearing
 * every field. unbind may be called only once.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.widget.BGAProgressBar;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

public class InforDetailsActivity_ViewBinding<T extends InforDetailsActivity> implements Unbinder {
    protected T target;
    /**
     * These three are held only so unbind can remove the click listeners. iv_send and action_share
     * have no field on the activity, so for those two these are the only references the binding
     * keeps.
     */
    private View ivCollection;
    private View ivSend;
    private View actionShare;

    public InforDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
        target.add_tool = Utils.findRequiredViewAsType(source, R.id.add_tool, "field 'add_tool'", LinearLayout.class);
        target.panel_root = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'panel_root'", KPSwitchFSPanelFrameLayout.class);
        target.iv_expression = Utils.findRequiredViewAsType(source, R.id.iv_expression, "field 'iv_expression'", ImageView.class);
        target.write_comment_layout = Utils.findRequiredViewAsType(source, R.id.write_comment_layout, "field 'write_comment_layout'", EditText.class);
        // Fetched as a plain View first because the view serves both a field and a click method.
        // The description string names both, for the error raised if the id is missing.
        View view1 = Utils.findRequiredView(source, R.id.iv_collection, "field 'iv_collection' and method 'setOnClick'");
        // castView then narrows the view to ImageView for the field and fails if the layout holds
        // another type.
        target.iv_collection = Utils.castView(view1, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
        ivCollection = view1;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not run
        // setOnClick twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        target.viewstubnew = Utils.findRequiredViewAsType(source, R.id.viewstubnew, "field 'viewstubnew'", ViewStub.class);
        // No type is checked here; the field just receives a View. ViewRedCoin and view_top_title
        // are bound the same way.
        target.title_line = Utils.findRequiredView(source, R.id.title_line, "field 'title_line'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_get_coin, "field 'progressBar'", BGAProgressBar.class);
        target.imageViewRedCoin = Utils.findRequiredViewAsType(source, R.id.img_red_coin, "field 'imageViewRedCoin'", ImageView.class);
        target.textViewRedCoin = Utils.findRequiredViewAsType(source, R.id.tv_red_coin, "field 'textViewRedCoin'", TextView.class);
        target.ViewRedCoin = Utils.findRequiredView(source, R.id.view_red_package, "field 'ViewRedCoin'");
        target.view_top_title = Utils.findRequiredView(source, R.id.view_top_title, "field 'view_top_title'");
        target.img_top_fienhone = Utils.findRequiredViewAsType(source, R.id.img_top_fienhone, "field 'img_top_fienhone'", RoundImageView.class);
        target.img_top_auth = Utils.findRequiredViewAsType(source, R.id.img_top_auth, "field 'img_top_auth'", ImageView.class);
        target.tv_top_name = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tv_top_name'", TextView.class);
        target.tv_top_time = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tv_top_time'", TextView.class);
        target.tv_top_read_count = Utils.findRequiredViewAsType(source, R.id.tv_top_read_count, "field 'tv_top_read_count'", TextView.class);
        target.tv_top_attention = Utils.findRequiredViewAsType(source, R.id.tv_top_attention, "field 'tv_top_attention'", TextView.class);
        // Bound only for its click; the activity has no field for this view.
        View view = Utils.findRequiredView(source, R.id.iv_send, "method 'setOnClick'");
        ivSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.action_share, "method 'setOnClick'");
        actionShare = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.recyclerView = null;

        target.rel_status_bar = null;
        target.add_tool = null;
        target.panel_root = null;
        target.iv_expression = null;
        target.write_comment_layout = null;
        target.iv_collection = null;
        target.viewstubnew = null;
        target.title_line = null;
        target.progressBar = null;
        target.imageViewRedCoin = null;
        target.textViewRedCoin = null;
        target.ViewRedCoin = null;
        target.view_top_title = null;
        target.img_top_fienhone = null;
        target.img_top_auth = null;
        target.tv_top_name = null;
        target.tv_top_time = null;
        target.tv_top_read_count = null;
        target.tv_top_attention = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity once its bindings are cleared.
        ivCollection.setOnClickListener(null);
        ivCollection = null;
        ivSend.setOnClickListener(null);
        ivSend = null;
        actionShare.setOnClickListener(null);
        actionShare = null;

        this.target = null;
    }
}
