/*
 * Callback taking the PullToRefreshView whose header asked for a refresh.
 */
package com.obrotia.views;

public interface OnHeaderRefreshListener
{
    public void onRefresh(PullToRefreshView view);
}
