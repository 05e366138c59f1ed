/*
 * Drives paging of the system informs list from pull gestures. Each direction updates the
 * last-updated label and sets loadState, which SystemInformsHandler reads when results arrive: 0
 * replaces the list and 1 appends to it. When offline, a toast is shown and message 20 ends the
 * refresh. When online, pull-down calls loadFirstPage and pull-up requests nextPage.
 */
package com.obrotia;

import android.widget.ListView;
import android.widget.Toast;

import com.obrotia.pulltorefresh.OnRefreshListener;
import com.obrotia.pulltorefresh.PullToRefreshBase;

class SystemInformsRefreshListener implements
        OnRefreshListener<ListView> {
    final SystemInformsActivity activity;


    SystemInformsRefreshListener(final SystemInformsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        activity.updateLastUpdatedLabel(refreshView);
        activity.loadState = 0;

        if (!activity.isNetworkAvailable()) {
            // The toasts here are built on the application context rather than on the activity.
            Toast.makeText(activity.getApplicationContext(), R.string.network_unavailable,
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
            Toast.makeText(activity.getApplicationContext(), R.string.network_unavailable,
                    Toast.LENGTH_LONG).show();
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(20));
        } else {
            // Pull-up ends with the fixed toast once nextPage is greater than totalCount. For
            // example, nextPage 6 with totalCount 5 stops, while nextPage 5 still calls
            // requestInforms(5).
            if (activity.nextPage > activity.totalCount) {
                Toast.makeText(activity.getApplicationContext(), "没有更多了……", Toast.LENGTH_LONG).show();
                activity.handler.sendMessage(activity.handler
                        .obtainMessage(20));
            } else {
                activity.requestInforms(activity.nextPage);
            }
        }
    }
}
