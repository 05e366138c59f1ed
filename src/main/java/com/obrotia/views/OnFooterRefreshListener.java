/*
 * Callback taking the PullToRefreshView whose footer asked to load more items.
 */
package com.obrotia.views;

public interface OnFooterRefreshListener
{
    public void onLoadMore(PullToRefreshView view);
}
