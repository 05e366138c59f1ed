/*
 * Pull-to-refresh listener for MoreCourseArrangementActivity. Pulling down sets loadMode 0 and
 * reloads the first page. Pulling up sets loadMode 1 and requests nextPage while it is within
 * totalSize. When the network is unavailable or the pages have run out, a toast is shown and
 * message 20 is posted so the handler ends the refresh without a request.
 */
package com.obrotia;

import android.widget.ListView;
import android.widget.Toast;

import com.obrotia.pulltorefresh.OnRefreshListener;
import com.obrotia.pulltorefresh.PullToRefreshBase;

class MoreCourseArrangementRefreshListener implements
			OnRefreshListener<ListView> {
		final MoreCourseArrangementActivity activity;

		MoreCourseArrangementRefreshListener(MoreCourseArrangementActivity a) {
			super();
			activity = a;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			activity.updateLastUpdatedLabel(refreshView);
			// loadMode 0 makes MoreCourseArrangementHandler clear arrangements before it adds the
			// returned page.
			activity.loadMode = 0;
			if (!activity.isNetworkAvailable()) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.network_unavailable, Toast.LENGTH_LONG)
						.show();
				activity.handler.sendMessage(activity.handler
						.obtainMessage(20));
			} else {
				activity.loadFirstPage();
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			activity.updateLastUpdatedLabel(refreshView);
			// loadMode 1 makes the handler append the next page after the rows that are already
			// shown.
			activity.loadMode = 1;
			if (!activity.isNetworkAvailable()) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.network_unavailable, Toast.LENGTH_LONG)
						.show();
				activity.handler.sendMessage(activity.handler
						.obtainMessage(20));
			} else if (activity.nextPage > activity.totalSize) {
				Toast.makeText(activity.getApplicationContext(), "没有更多了……",
						Toast.LENGTH_LONG).show();
				activity.handler.sendMessage(activity.handler
						.obtainMessage(20));
			} else {
				activity.requestArrangements(activity.nextPage);
			}
		}
	}
