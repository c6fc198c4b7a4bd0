/*
 * Part of the BannerViewPager stand-in (see BannerViewPager): one page's views.
 */
package com.zhpan.bannerview;

import android.view.View;

public class BaseViewHolder<T> {

    private final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }
}
