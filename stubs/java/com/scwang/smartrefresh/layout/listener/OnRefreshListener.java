/*
 * Part of the SmartRefreshLayout stand-in (see SmartRefreshLayout): told when a pull down is let go.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
