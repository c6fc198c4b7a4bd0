/*
 * Connects ClassDetailActivity's fields and click handler to the views under a root view. Each
 * field is found by id with a required-view check and a type cast. The back, chat and sign-up
 * views also get debouncing listeners that forward to onViewClicked, and those three views are
 * kept in fields of their own so that unbind can detach them. unbind nulls every field it set and
 * removes the three listeners; a second call throws.
 */
package com.app.skz.activity.calss;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.skz.R;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class ClassDetailActivity_ViewBinding implements Unbinder {
    private ClassDetailActivity target;

    private View viewImgBack;
    private View viewLlToChat;
    private View viewTvSignUp;

    public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
        // Uses the window's decor view as the root, so lookups search the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
        this.target = target;

        // Throws with the quoted description when the id is absent or the view is not of the
        // requested type, so a layout mismatch fails at bind time rather than later.
        target.imgDetailClass = Utils.findRequiredViewAsType(source, R.id.img_detail_class, "field 'imgDetailClass'", ImageView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.tvIncludeCourse = Utils.findRequiredViewAsType(source, R.id.tv_include_course, "field 'tvIncludeCourse'", TextView.class);
        View view;
        // The description names both the field and the method, so an error points to both bindings
        // that need this view.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // DebouncingOnClickListener shares one enabled flag among all such listeners, so a second
        // tap before the main thread resets it is dropped; this keeps a double tap from, say,
        // opening the order screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", CommonTabLayout.class);
        target.viewpagerClass = Utils.findRequiredViewAsType(source, R.id.viewpager_class, "field 'viewpagerClass'", ViewPager.class);
        target.linearLayout10 = Utils.findRequiredViewAsType(source, R.id.linearLayout10, "field 'linearLayout10'", LinearLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_to_chat, "field 'llToChat' and method 'onViewClicked'");
        target.llToChat = Utils.castView(view, R.id.ll_to_chat, "field 'llToChat'", LinearLayout.class);
        viewLlToChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onViewClicked'");
        target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
        viewTvSignUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llStartNow = Utils.findRequiredViewAsType(source, R.id.ll_start_now, "field 'llStartNow'", LinearLayout.class);
        target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'tvTeachers'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvBaoming = Utils.findRequiredViewAsType(source, R.id.tv_baoming, "field 'tvBaoming'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared first, so any later call reaches the guard and throws.
        ClassDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgDetailClass = null;
        target.tvClassName = null;
        target.tvIncludeCourse = null;
        target.imgBack = null;
        target.llTitle = null;
        target.appBarLayout = null;
        target.tabShop = null;
        target.viewpagerClass = null;
        target.linearLayout10 = null;
        target.coordinator = null;
        target.llToChat = null;
        target.tvSignUp = null;
        target.llStartNow = null;
        target.tvTeachers = null;
        target.tvPrice = null;
        target.tvBaoming = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // listener objects.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewLlToChat.setOnClickListener(null);
        viewLlToChat = null;
        viewTvSignUp.setOnClickListener(null);
        viewTvSignUp = null;
    }
}
