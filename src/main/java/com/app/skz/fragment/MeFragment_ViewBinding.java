/*
 * Connects MeFragment to its inflated layout. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it, failing if an id is absent or the view has the
 * wrong type. Seven of the views also get a debouncing click listener that forwards to
 * onViewClicked, and the binding keeps its own reference to each of those seven. unbind undoes
 * this exactly once: it nulls the fragment's fields, detaches every listener and drops the
 * references, and a second call throws.
 */
package com.app.skz.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the fragment's own field is cleared
   * separately.
   */
  private View rivAvatarView;

  private View rlPersonalDataView;

  private View rlSetView;

  private View rlFeedBackView;

  private View tvMyOrderView;

  private View tvMyCollectView;

  private View tvMyPointsView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from source, naming
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar' and method 'onViewClicked'");
    target.rivAvatar = Utils.castView(view, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    rivAvatarView = view;
    // A DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
    // start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name and signature are display-only, so they are looked up and cast in one call with no
    // listener and no stored reference.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_data, "field 'rlPersonalData' and method 'onViewClicked'");
    target.rlPersonalData = Utils.castView(view, R.id.rl_personal_data, "field 'rlPersonalData'", RelativeLayout.class);
    rlPersonalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "field 'rlFeedBack' and method 'onViewClicked'");
    target.rlFeedBack = Utils.castView(view, R.id.rl_feed_back, "field 'rlFeedBack'", RelativeLayout.class);
    rlFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "field 'tvMyOrder' and method 'onViewClicked'");
    target.tvMyOrder = Utils.castView(view, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    tvMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collect, "field 'tvMyCollect' and method 'onViewClicked'");
    target.tvMyCollect = Utils.castView(view, R.id.tv_my_collect, "field 'tvMyCollect'", TextView.class);
    tvMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_points, "field 'tvMyPoints' and method 'onViewClicked'");
    target.tvMyPoints = Utils.castView(view, R.id.tv_my_points, "field 'tvMyPoints'", TextView.class);
    tvMyPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local first, so the fragment's fields can still be cleared after
    // this.target is nulled.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivAvatar = null;
    target.tvName = null;
    target.tvSignature = null;
    target.rlPersonalData = null;
    target.rlSet = null;
    target.rlFeedBack = null;
    target.tvMyOrder = null;
    target.tvMyCollect = null;
    target.tvMyPoints = null;

    // Removing the listeners stops these views from calling back into a fragment whose fields have
    // just been set to null.
    rivAvatarView.setOnClickListener(null);
    rivAvatarView = null;
    rlPersonalDataView.setOnClickListener(null);
    rlPersonalDataView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    rlFeedBackView.setOnClickListener(null);
    rlFeedBackView = null;
    tvMyOrderView.setOnClickListener(null);
    tvMyOrderView = null;
    tvMyCollectView.setOnClickListener(null);
    tvMyCollectView = null;
    tvMyPointsView.setOnClickListener(null);
    tvMyPointsView = null;
  }
}
