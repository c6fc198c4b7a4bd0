/*
 * Sets the title and back button and places an OrderFragment into fl_container.
 */
package com.app.skz.activity.order;

import android.widget.TextView;

import com.app.skz.R;
import com.app.skz.base.BaseActivity;

/**
 * Hosts OrderFragment, which lists every order of the user.
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        // After the activity is recreated, the fragment manager restores the existing fragment.
        // Adding only when the container is empty keeps a second fragment from being stacked on
        // top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new OrderFragment()).commit();
        }
    }
}
