/*
 * Drives paging of the set-time order list from pull gestures. Each direction first updates the
 * last-updated label and then sets loadState, which SetTimeHandler reads when a page arrives: 0
 * clears the list and 1 appends to it. When offline, a toast is shown and handler message 20 ends
 * the refresh. When online, pull-down calls loadFirstPage and pull-up requests nextPage.
 */
package com.obrotia;

import android.widget.ListView;
import android.widget.Toast;

import com.obrotia.pulltorefresh.OnRefreshListener;
import com.obrotia.pulltorefresh.PullToRefreshBase;

class SetTimeRefreshListener implements
        OnRefreshListener<ListView> {
    final SetTimeActivity activity;

    SetTimeRefreshListener(final SetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        activity.updateLastUpdatedLabel(refreshView);
        // loadState is set before any request starts, so the handler applies the right mode when
        // the results arrive.
        activity.loadState = 0;

        if (!activity.isNetworkAvailable()) {
            Toast.makeText(activity, R.string.network_unavailable,
                    Toast.LENGTH_LONG).show();
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(20));
        } else {
            activity.loadFirstPage();
        }
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        activity.updateLastUpdatedLabel(refreshView);
        activity.loadState = 1;

        if (!activity.isNetworkAvailable()) {
            Toast.makeText(activity, R.string.network_unavailable,
                    Toast.LENGTH_LONG).show();
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(20));
        } else {
            // Pull-up stops once nextPage exceeds totalCount. For example, with nextPage 4 and
            // totalCount 3 the fixed toast is shown and the refresh ends, while with nextPage 3
            // page 3 is still requested.
            if (activity.nextPage > activity.totalCount) {
                Toast.makeText(activity, "没有更多了……", Toast.LENGTH_LONG).show();
                activity.handler.sendMessage(activity.handler
                        .obtainMessage(20));
            } else {
                activity.requestOrders(activity.nextPage);
            }
        }
    }
}
