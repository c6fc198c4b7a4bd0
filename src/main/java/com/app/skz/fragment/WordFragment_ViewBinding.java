/*
 * Binds WordFragment's fields to the views in its layout by id, checking that each is present and
 * of the expected type. The project-name, customer-service and change-subject views get debouncing
 * click listeners that all forward to onViewClicked. The binding holds those three views so that
 * unbind can detach the listeners. unbind clears the fragment's seven view fields and may be
 * called only once; a second call throws.
 */
package com.app.skz.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as already cleared.
   */
  private WordFragment target;

  private View tvProgectNameView;

  private View tvKefuView;

  private View tvChangeSubjectView;

  public WordFragment_ViewBinding(final WordFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and click method in the error raised when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.tv_progect_name, "field 'tvProgectName' and method 'onViewClicked'");
    target.tvProgectName = Utils.castView(view, R.id.tv_progect_name, "field 'tvProgectName'", TextView.class);
    tvProgectNameView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not open two screens or two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call and need no stored reference.
    target.tvCurrentSuject = Utils.findRequiredViewAsType(source, R.id.tv_current_suject, "field 'tvCurrentSuject'", TextView.class);
    target.recyclerIntelligenceTiku = Utils.findRequiredViewAsType(source, R.id.recycler_intelligence_tiku, "field 'recyclerIntelligenceTiku'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_subject, "field 'tvChangeSubject' and method 'onViewClicked'");
    target.tvChangeSubject = Utils.castView(view, R.id.tv_change_subject, "field 'tvChangeSubject'", TextView.class);
    tvChangeSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSubject = Utils.findRequiredViewAsType(source, R.id.rl_subject, "field 'rlSubject'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgectName = null;
    target.tvKefu = null;
    target.tvCurrentSuject = null;
    target.recyclerIntelligenceTiku = null;
    target.tvChangeSubject = null;
    target.rlSubject = null;
    target.refresh = null;

    // Detaching the listeners stops later clicks from reaching a fragment whose view fields are
    // now null.
    tvProgectNameView.setOnClickListener(null);
    tvProgectNameView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvChangeSubjectView.setOnClickListener(null);
    tvChangeSubjectView = null;
  }
}
