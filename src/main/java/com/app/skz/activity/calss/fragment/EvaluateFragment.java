/*
 * Lazy-loaded fragment that supplies the fragment_evaluate layout; init and onLoadEnd leave it as
 * inflated.
 */
package com.app.skz.activity.calss.fragment;

import com.app.skz.R;
import com.app.skz.base.BaseLazyLoadFragment;

public class EvaluateFragment extends BaseLazyLoadFragment {


    public EvaluateFragment() {
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_evaluate;
    }

    @Override
    public void onLoadEnd() {

    }

}
