/*
 * Connects ClassCatalogFragment's four annotated view fields to views found by id in its root
 * view, and routes taps on tv_switch to onViewClicked. unbind clears those fields and the
 * listener, and it may be called only once.
 */
package com.app.skz.activity.calss.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;

public class ClassCatalogFragment_ViewBinding implements Unbinder {
  private ClassCatalogFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View tvSwitchView;

  public ClassCatalogFragment_ViewBinding(final ClassCatalogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvSubjectClass = Utils.findRequiredViewAsType(source, R.id.tv_subject_class, "field 'tvSubjectClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread's next pass, which stops a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerCatalog = Utils.findRequiredViewAsType(source, R.id.recycler_catalog, "field 'recyclerCatalog'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    final ClassCatalogFragment target = this.target;
    // target is cleared first, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeacher = null;
    target.tvSubjectClass = null;
    target.tvSwitch = null;
    target.recyclerCatalog = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
