/*
 * Looks up the recycler view by id in the fragment's root view and assigns it to the fragment's
 * field; unbind clears the field and may be called only once.
 */
package com.app.skz.activity.calss.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.skz.R;

public class DownLoadFragment_ViewBinding implements Unbinder {
  private DownLoadFragment target;

  public DownLoadFragment_ViewBinding(DownLoadFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.recycler or that view is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownLoadFragment target = this.target;
    // The second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
