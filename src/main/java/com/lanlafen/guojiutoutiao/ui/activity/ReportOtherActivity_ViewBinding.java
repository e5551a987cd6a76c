/*
 * Binds three view fields of ReportOtherActivity and routes clicks on img_back and tv_right to
 * imgBack and OnClick through DebouncingOnClickListener. The two clicked views are kept in fields
 * so that unbind can detach their listeners as well as null the bound fields. unbind throws if
 * called again.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlafen.guojiutoutiao.R;

public class ReportOtherActivity_ViewBinding<T extends ReportOtherActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the img_back listener.
   */
  private View view2131296673;

  private View view2131297737;

  public ReportOtherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rel_status_bar = Utils.findRequiredViewAsType(source, R.id.rel_status_bar, "field 'rel_status_bar'", RelativeLayout.class);
    target.re_release = Utils.findRequiredViewAsType(source, R.id.re_release, "field 're_release'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'imgBack'");
    view2131296673 = view;
    // The listener calls through the final target captured at construction, not through the target
    // field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'OnClick'");
    view2131297737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rel_status_bar = null;
    target.re_release = null;

    // Removing the listeners stops taps from reaching target after unbind.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131297737.setOnClickListener(null);
    view2131297737 = null;

    this.target = null;
  }
}
