/*
 * Connects SetActivity's back button, title and three setting rows to its fields, and sends clicks
 * on the four clickable views to target.onViewClicked. unbind clears the fields and listeners, and
 * it may run only once.
 */
package com.app.skz.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View llBackView;

  private View rlAboutUsView;

  private View rlVersionView;

  private View rlLogoutView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    // One listener instance serves all four views, so onViewClicked has to tell them apart by the
    // view it receives.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    llBackView = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(llBackView, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView.setOnClickListener(click);
    // The title is bound with no click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    rlAboutUsView = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(rlAboutUsView, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    rlAboutUsView.setOnClickListener(click);
    rlVersionView = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    target.rlVersion = Utils.castView(rlVersionView, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    rlVersionView.setOnClickListener(click);
    rlLogoutView = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onViewClicked'");
    target.rlLogout = Utils.castView(rlLogoutView, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    rlLogoutView.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rlAboutUs = null;
    target.rlVersion = null;
    target.rlLogout = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // shared listener, which references the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
  }
}
