/*
 * Pull-to-refresh callbacks for the completed-order list. Pulling down sets loadType 0 and reloads
 * from the start through initData. Pulling up sets loadType 1 and asks for nextPage through
 * loadOrders. loadType is set before any request because HasCompletedOrderHandler reads it when
 * results arrive to choose between clearing and appending.
 */
package com.obrotia.fragment;

import android.widget.ListView;
import android.widget.Toast;

import com.obrotia.R;
import com.obrotia.pulltorefresh.OnRefreshListener;
import com.obrotia.pulltorefresh.PullToRefreshBase;

class HasCompletedOrderRefreshListener implements
		OnRefreshListener<ListView> {
	final HasCompletedOrderFragment fragment;

	HasCompletedOrderRefreshListener(
			HasCompletedOrderFragment hasCompletedOrderFragment) {
		fragment = hasCompletedOrderFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Do work to refresh the list here.
		fragment.activity.updateLastUpdatedLabel(refreshView);
		fragment.loadType = 0;
		if (fragment.activity.isNetworkAvailable()) {
			fragment.initData();
		} else {
			Toast.makeText(fragment.activity, R.string.network_unavailable,
					Toast.LENGTH_LONG).show();
			// No request was started, so message 20 is needed to end the refreshing state.
			fragment.handler
					.sendMessage(fragment.handler
							.obtainMessage(20));
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Do work to refresh the list here.
		fragment.activity.updateLastUpdatedLabel(refreshView);
		fragment.loadType = 1;
		if (fragment.activity.isNetworkAvailable()) {
			// Paging stops once nextPage exceeds totalSize; with totalSize 3, nextPage 3 still
			// loads but nextPage 4 only shows the no-more toast.
			if (fragment.nextPage > fragment.totalSize) {
				Toast.makeText(fragment.activity, "没有更多了……", Toast.LENGTH_LONG)
						.show();
				fragment.handler
						.sendMessage(fragment.handler
								.obtainMessage(20));
				return;
			}
			fragment.loadOrders(fragment.nextPage);
		} else {
			Toast.makeText(fragment.activity, R.string.network_unavailable,
					Toast.LENGTH_LONG).show();
			fragment.handler
					.sendMessage(fragment.handler
							.obtainMessage(20));
		}
	}
}
