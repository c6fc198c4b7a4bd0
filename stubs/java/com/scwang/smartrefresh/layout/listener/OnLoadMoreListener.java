/*
 * Part of the SmartRefreshLayout stand-in (see SmartRefreshLayout): told when a pull up is let go.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
