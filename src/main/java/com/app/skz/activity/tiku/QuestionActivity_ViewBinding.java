/*
 * Wires QuestionActivity's views: each field is found by id in the source view and cast to its
 * type, and the back, answer-card and collect views get debouncing click listeners that call
 * onViewClicked. unbind nulls those fields, detaches the listeners and can run only once.
 */
package com.app.skz.activity.tiku;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  private View llBackView;

  private View tvAnswerCardView;

  private View tvCollectView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a second click that comes too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.viewpagerQuestion = Utils.findRequiredViewAsType(source, R.id.viewpager_question, "field 'viewpagerQuestion'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_card, "field 'tvAnswerCard' and method 'onViewClicked'");
    target.tvAnswerCard = Utils.castView(view, R.id.tv_answer_card, "field 'tvAnswerCard'", TextView.class);
    tvAnswerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.ivMore = null;
    target.llBottom = null;
    target.viewpagerQuestion = null;
    target.tvAnswerCard = null;
    target.tvCollect = null;

    // The views are kept in fields so their listeners can be detached here.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvAnswerCardView.setOnClickListener(null);
    tvAnswerCardView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
  }
}
