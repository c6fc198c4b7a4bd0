/*
 * Connects ProgectListActivity's annotated fields to views found by id under the activity's decor
 * view, failing when a required view is absent or has the wrong type. Back-button clicks go
 * through a debouncing listener to onViewClicked. unbind reverses this once: it clears the fields
 * and the click listener, and a second call throws IllegalStateException.
 */
package com.app.skz.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;

public class ProgectListActivity_ViewBinding implements Unbinder {
  private ProgectListActivity target;

  private View llBackView;

  public ProgectListActivity_ViewBinding(ProgectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProgectListActivity_ViewBinding(final ProgectListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept so that unbind can detach the click listener later.
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvProgect = Utils.findRequiredViewAsType(source, R.id.lv_progect, "field 'lvProgect'", ListView.class);
    target.lvCategory = Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'lvCategory'", ListView.class);
  }

  @Override
  public void unbind() {
    ProgectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.lvProgect = null;
    target.lvCategory = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
