/*
 * Connects ErroQuestionActivity's annotated fields to views found by id in a given root view and
 * sends back-button clicks to onViewClicked. unbind reverses this by clearing the fields and the
 * listener, and it can run only once.
 */
package com.app.skz.activity.tiku;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ErroQuestionActivity_ViewBinding implements Unbinder {
    private ErroQuestionActivity target;

    /**
     * Keeps the back view so unbind can remove the click listener set on it.
     */
    private View view7f080161;

    public ErroQuestionActivity_ViewBinding(ErroQuestionActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set, or
        // the required views are not found and binding throws.
        this(target, target.getWindow().getDecorView());
    }

    public ErroQuestionActivity_ViewBinding(final ErroQuestionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f080161 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls finish
        // only once.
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
    public void unbind() {
        ErroQuestionActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.recycler = null;
        target.refresh = null;

        view7f080161.setOnClickListener(null);
        view7f080161 = null;
    }
}
