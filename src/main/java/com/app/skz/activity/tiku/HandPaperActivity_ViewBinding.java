/*
 * Connects HandPaperActivity's annotated fields to views found by id in a given root view and
 * routes clicks on the back, continue and analysis views to onViewClicked with the clicked view.
 * Report and title views are only found and cast. unbind clears every field and removes the three
 * click listeners, and it may be called only once.
 */
package com.app.skz.activity.tiku;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;

public class HandPaperActivity_ViewBinding implements Unbinder {
    private HandPaperActivity target;

    /**
     * These three fields hold the clickable views so unbind can remove their listeners; the other
     * bound views have no listeners and need no reference here.
     */
    private View view7f080161;
    private View view7f0802d2;
    private View view7f0802c5;

    public HandPaperActivity_ViewBinding(HandPaperActivity target) {
        // Uses the window's decor view as the root, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HandPaperActivity_ViewBinding(final HandPaperActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f080161 = view;
        // Passing the clicked view on lets the activity's single handler switch on its id; the
        // debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRightPercent = Utils.findRequiredViewAsType(source, R.id.tv_right_percent, "field 'tvRightPercent'", TextView.class);
        target.tvErroCount = Utils.findRequiredViewAsType(source, R.id.tv_erro_count, "field 'tvErroCount'", TextView.class);
        target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
        target.rlAccuracy = Utils.findRequiredViewAsType(source, R.id.rl_accuracy, "field 'rlAccuracy'", RelativeLayout.class);
        // Continue and analysis are bound the same way as back, all three ending in the same
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onViewClicked'");
        target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
        view7f0802d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis' and method 'onViewClicked'");
        target.tvAnalysis = Utils.castView(view, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
        view7f0802c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HandPaperActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tvRightPercent = null;
        target.tvErroCount = null;
        target.tvAnswerCount = null;
        target.rlAccuracy = null;
        target.tvContinue = null;
        target.tvAnalysis = null;

        // Removing the listeners stops them from holding a reference to the activity after
        // unbinding.
        view7f080161.setOnClickListener(null);
        view7f080161 = null;
        view7f0802d2.setOnClickListener(null);
        view7f0802d2 = null;
        view7f0802c5.setOnClickListener(null);
        view7f0802c5 = null;
    }
}
