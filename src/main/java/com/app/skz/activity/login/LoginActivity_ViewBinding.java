/*
 * Connects LoginActivity's view fields to the views in its layout and routes clicks on the
 * agreement image and the login button to target.onViewClicked. The constructor fills every field
 * and installs the listeners. unbind reverses all of it and may run only once.
 */
package com.app.skz.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;
import com.flyco.tablayout.CommonTabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind, and a second unbind is detected by finding it already
   * null.
   */
  private LoginActivity target;

  /**
   * Only the clickable views are kept here, so that unbind can remove their listeners later.
   */
  private View imgAgreeView;

  private View tvLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.imgLoginBg = Utils.findRequiredViewAsType(source, R.id.img_login_bg, "field 'imgLoginBg'", ImageView.class);
    target.tabLogin = Utils.findRequiredViewAsType(source, R.id.tab_login, "field 'tabLogin'", CommonTabLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    // The untyped view is fetched first so the same instance can both fill the field and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.img_agree, "field 'imgAgree' and method 'onViewClicked'");
    target.imgAgree = Utils.castView(view, R.id.img_agree, "field 'imgAgree'", ImageView.class);
    imgAgreeView = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted to the main
    // thread, which keeps a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserRules = Utils.findRequiredViewAsType(source, R.id.tv_userRules, "field 'tvUserRules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginExplain = Utils.findRequiredViewAsType(source, R.id.tv_login_explain, "field 'tvLoginExplain'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_loginPhone, "field 'etLoginPhone'", EditText.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLoginBg = null;
    target.tabLogin = null;
    target.llCode = null;
    target.llPwd = null;
    target.llLogin = null;
    target.imgAgree = null;
    target.tvUserRules = null;
    target.tvLogin = null;
    target.tvLoginExplain = null;
    target.etCode = null;
    target.editPwd = null;
    target.etLoginPhone = null;
    target.rlRoot = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    imgAgreeView.setOnClickListener(null);
    imgAgreeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
