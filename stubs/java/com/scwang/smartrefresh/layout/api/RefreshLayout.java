/*
 * Part of the SmartRefreshLayout stand-in (see SmartRefreshLayout): what a listener gets.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
