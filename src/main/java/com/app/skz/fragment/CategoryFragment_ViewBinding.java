/*
 * Connects CategoryFragment's annotated fields to views found in source, and sends clicks on the
 * category title to onViewClicked; unbind undoes both. The constructor fails at once if a required
 * view is missing or has the wrong type.
 */
package com.app.skz.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * Kept so unbind can detach the click listener set in the constructor.
   */
  private View view7f080306;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_progect_name, "field 'tvProgectName' and method 'onViewClicked'");
    target.tvProgectName = Utils.castView(view, R.id.tv_progect_name, "field 'tvProgectName'", TextView.class);
    view7f080306 = view;
    // The debouncing listener drops a click that comes too soon after the previous one before it
    // calls the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws here. target is cleared before the fields, so the check keeps
    // holding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgectName = null;
    target.recycler = null;
    target.refresh = null;

    view7f080306.setOnClickListener(null);
    view7f080306 = null;
  }
}
