/*
 * Connects PersonMsgActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each id under the given root, casts the view and assigns the field, and
 * fails at once if a required view is missing or has the wrong type. The four clickable rows get
 * debounced listeners that forward to onViewClicked. Those rows are also kept in fields here, so
 * unbind can remove their listeners after it has nulled the activity's fields. unbind may run only
 * once.
 */
package com.app.skz.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonMsgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already released.
   */
  private PersonMsgActivity target;

  /**
   * Kept only so that unbind can detach this row's listener. The same applies to the other three
   * row references below.
   */
  private View llBackView;

  private View llUserImageView;

  private View llUserNameView;

  private View llUserSignView;

  public PersonMsgActivity_ViewBinding(PersonMsgActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PersonMsgActivity_ViewBinding(final PersonMsgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need only a typed lookup, so no extra reference is kept for
    // unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgPerson = Utils.findRequiredViewAsType(source, R.id.img_person, "field 'imgPerson'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_image, "field 'llUserImage' and method 'onViewClicked'");
    target.llUserImage = Utils.castView(view, R.id.ll_user_image, "field 'llUserImage'", LinearLayout.class);
    llUserImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_name, "field 'llUserName' and method 'onViewClicked'");
    target.llUserName = Utils.castView(view, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    llUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_sign, "field 'llUserSign' and method 'onViewClicked'");
    target.llUserSign = Utils.castView(view, R.id.ll_user_sign, "field 'llUserSign'", LinearLayout.class);
    llUserSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // The phone row is bound as a field but gets no listener, which matches the missing case in
    // onViewClicked.
    target.llUserPhone = Utils.findRequiredViewAsType(source, R.id.ll_user_phone, "field 'llUserPhone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonMsgActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.imgPerson = null;
    target.llUserImage = null;
    target.tvName = null;
    target.llUserName = null;
    target.tvSignature = null;
    target.llUserSign = null;
    target.tvMobile = null;
    target.llUserPhone = null;

    // Listeners are removed through the stored views, because the activity fields that pointed at
    // them were nulled just above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llUserImageView.setOnClickListener(null);
    llUserImageView = null;
    llUserNameView.setOnClickListener(null);
    llUserNameView = null;
    llUserSignView.setOnClickListener(null);
    llUserSignView = null;
  }
}
