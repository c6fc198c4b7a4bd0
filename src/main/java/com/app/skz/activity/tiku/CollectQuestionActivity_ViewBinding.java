/*
 * Binds the collection screen's back button, title, list and refresh layout to the activity's
 * fields, and routes back-button clicks to onViewClicked. The one-argument constructor searches
 * the window's decor view; the two-argument one searches any given view. unbind clears the fields
 * and the click listener, and throws if it is called a second time.
 */
package com.app.skz.activity.tiku;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectQuestionActivity_ViewBinding implements Unbinder {
  private CollectQuestionActivity target;

  private View llBackView;

  @UiThread
  public CollectQuestionActivity_ViewBinding(CollectQuestionActivity target) {
    // Views are searched from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectQuestionActivity_ViewBinding(final CollectQuestionActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept so unbind can remove the click listener later.
    llBackView = view;
    // Butter Knife's debouncing listener drops a second click that comes in the same frame, so
    // onViewClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectQuestionActivity target = this.target;
    // The first unbind clears target, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.refresh = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
