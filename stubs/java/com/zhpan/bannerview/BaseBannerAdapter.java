/*
 * Part of the BannerViewPager stand-in (see BannerViewPager): the app's page layout and binding.
 */
package com.zhpan.bannerview;

public abstract class BaseBannerAdapter<T> {

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);
}
