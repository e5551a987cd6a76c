/*
 * Binds the views of BankListActivity by id. The constructor finds each view in source and stores
 * it in the activity's package-private field, failing when a required view is missing or of the
 * wrong type. unbind nulls those fields and drops the target, so it can run only once.
 */
package com.lanlafen.guojiutoutiao.ui.bank;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.bank.adapter.SideBar;

public class BankListActivity_ViewBinding<T extends BankListActivity> implements Unbinder {
  protected T target;

  public BankListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.relStatusBar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'relStatusBar'", RelativeLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // titleLine is declared as a plain View, so it is stored without a cast.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.lvMain = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", ListView.class);
    target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relStatusBar = null;
    target.textTitle = null;
    target.toolbar = null;
    target.titleLine = null;
    target.lvMain = null;
    target.tvDialog = null;
    target.sidebar = null;
    target.container = null;

    this.target = null;
  }
}
