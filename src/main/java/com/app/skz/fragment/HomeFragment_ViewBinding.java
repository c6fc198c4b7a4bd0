/*
 * Connects HomeFragment's annotated fields to views found in source, and sends clicks on the
 * category label and the service icon to onViewClicked. The clicked view is passed along, so the
 * handler can switch on its id. unbind clears the fields and both listeners, and it may run only
 * once.
 */
package com.app.skz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Both click views are kept so unbind can detach their listeners.
   */
  private View view7f080305;

  private View view7f08013a;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Set here first; HomeFragment.initClass later assigns it again from the fragment root.
    target.recyclerClass = Utils.findRequiredViewAsType(source, R.id.recycler_class, "field 'recyclerClass'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_progect, "field 'tvProgect' and method 'onViewClicked'");
    target.tvProgect = Utils.castView(view, R.id.tv_progect, "field 'tvProgect'", TextView.class);
    view7f080305 = view;
    // The debouncing listener drops a click that comes too soon after the previous one, then
    // passes the clicked view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "field 'ivKefu' and method 'onViewClicked'");
    target.ivKefu = Utils.castView(view, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    view7f08013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here. target is cleared before the fields, so the check keeps
    // holding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerClass = null;
    target.refresh = null;
    target.tvProgect = null;
    target.ivKefu = null;

    // Removing the listeners ensures that later clicks never reach a fragment whose bindings are
    // cleared.
    view7f080305.setOnClickListener(null);
    view7f080305 = null;
    view7f08013a.setOnClickListener(null);
    view7f08013a = null;
  }
}
