/*
 * Connects MainActivity's annotated fields to the views in its window and routes clicks on the
 * four tab containers to onViewClicked. The constructor looks up each view by id, checks its class
 * and assigns it to the activity's field, keeping the clickable containers so their listeners can
 * be removed later. unbind undoes all of this and may be called only once.
 */
package com.app.skz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings have already
   * been cleared.
   */
  private MainActivity target;

  /**
   * Each tab container that received a click listener is kept so unbind can detach it.
   */
  private View tab1ClickTarget;

  private View tab2ClickTarget;

  private View tab3ClickTarget;

  private View tab4ClickTarget;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binding against the decor view searches the whole activity window, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class makes the helper throw,
    // naming the field given in the description string.
    target.flMainContainer = Utils.findRequiredViewAsType(source, R.id.fl_main_container, "field 'flMainContainer'", FrameLayout.class);
    target.ivMainTab1 = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_1, "field 'ivMainTab1'", ImageView.class);
    target.tvMainTab1 = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_1, "field 'tvMainTab1'", TextView.class);
    // The container is fetched as a plain View first because the same reference is cast into the
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_main_tab_1, "field 'llMainTab1' and method 'onViewClicked'");
    target.llMainTab1 = Utils.castView(view, R.id.ll_main_tab_1, "field 'llMainTab1'", RelativeLayout.class);
    tab1ClickTarget = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMainTab2 = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_2, "field 'ivMainTab2'", ImageView.class);
    target.tvMainTab2 = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_2, "field 'tvMainTab2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_tab_2, "field 'llMainTab2' and method 'onViewClicked'");
    target.llMainTab2 = Utils.castView(view, R.id.ll_main_tab_2, "field 'llMainTab2'", LinearLayout.class);
    tab2ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMainTab3 = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_3, "field 'ivMainTab3'", ImageView.class);
    target.tvMainTab3 = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_3, "field 'tvMainTab3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_tab_3, "field 'llMainTab3' and method 'onViewClicked'");
    target.llMainTab3 = Utils.castView(view, R.id.ll_main_tab_3, "field 'llMainTab3'", LinearLayout.class);
    tab3ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMainTab4 = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_4, "field 'ivMainTab4'", ImageView.class);
    target.tvMainTab4 = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_4, "field 'tvMainTab4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_tab_4, "field 'llMainTab4' and method 'onViewClicked'");
    target.llMainTab4 = Utils.castView(view, R.id.ll_main_tab_4, "field 'llMainTab4'", LinearLayout.class);
    tab4ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBootom = Utils.findRequiredViewAsType(source, R.id.ll_bootom, "field 'llBootom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.flMainContainer = null;
    target.ivMainTab1 = null;
    target.tvMainTab1 = null;
    target.llMainTab1 = null;
    target.ivMainTab2 = null;
    target.tvMainTab2 = null;
    target.llMainTab2 = null;
    target.ivMainTab3 = null;
    target.tvMainTab3 = null;
    target.llMainTab3 = null;
    target.ivMainTab4 = null;
    target.tvMainTab4 = null;
    target.llMainTab4 = null;
    target.llBootom = null;

    // Removing the listeners breaks the link from each tab view back to the activity through
    // target.
    tab1ClickTarget.setOnClickListener(null);
    tab1ClickTarget = null;
    tab2ClickTarget.setOnClickListener(null);
    tab2ClickTarget = null;
    tab3ClickTarget.setOnClickListener(null);
    tab3ClickTarget = null;
    tab4ClickTarget.setOnClickListener(null);
    tab4ClickTarget = null;
  }
}
