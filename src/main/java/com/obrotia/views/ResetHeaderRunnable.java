/*
 * Hides a PullToRefreshView header by setting its top margin to minus its height, which moves it
 * fully above the view.
 */
package com.obrotia.views;

class ResetHeaderRunnable implements Runnable {

    final PullToRefreshView pullToRefreshView;

    public ResetHeaderRunnable(PullToRefreshView pullToRefreshView)
    {
        this.pullToRefreshView = pullToRefreshView;

    }

    @Override
    public void run() {
        pullToRefreshView.setHeaderTopMargin(-pullToRefreshView.mHeaderViewHeight);
    }
}
