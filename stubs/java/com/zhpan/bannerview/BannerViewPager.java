/*
 * Stand-in for BannerViewPager (not served by any registry here): a ViewPager whose pages are
 * inflated from the adapter's layout and bound by its bindData. Only what the app calls.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    private final ViewPager viewPager;
    private BaseBannerAdapter<T> adapter;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** No effect here: the banner does not turn pages by itself. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        viewPager.setPageMargin(margin);
        return this;
    }

    /** No effect here: pages turn at ViewPager's own speed. */
    public BannerViewPager<T> setScrollDuration(int duration) {
        return this;
    }

    /** The neighbouring pages show this much at each side. */
    public BannerViewPager<T> setRevealWidth(int left, int right) {
        viewPager.setPadding(left, 0, right, 0);
        return this;
    }

    /** No effect here: pages are laid side by side. */
    public BannerViewPager<T> setPageStyle(int style) {
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** No effect here: the banner draws no indicator. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        return this;
    }

    public void create(List<T> data) {
        List<T> pages = data == null ? new ArrayList<>() : new ArrayList<>(data);
        // This stub does not loop, so paging stops at the first and last page. The library by
        // default wraps round.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext()).inflate(adapter.getLayoutId(0), container, false);
                adapter.bindData(new BaseViewHolder<>(page), pages.get(position), position, pages.size());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

}
