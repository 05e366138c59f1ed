/*
 * Drives favorites paging from pull gestures. Pulling down sets loadMode 0 so the handler replaces
 * the photos, and pulling up sets loadMode 1 so it appends. The last-updated label is refreshed
 * first either way. When the network is unavailable, or on pull-up when no page remains, an
 * application-context toast is shown and message 20 ends the refresh without a request.
 */
package com.obrotia;

import android.widget.ListView;
import android.widget.Toast;

import com.obrotia.pulltorefresh.OnRefreshListener;
import com.obrotia.pulltorefresh.PullToRefreshBase;

class PhotoAlbumRefreshListener implements OnRefreshListener<ListView> {

	final MyPhotoAlbumActivity activity;
	
	PhotoAlbumRefreshListener(MyPhotoAlbumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.updateLastUpdatedLabel(refreshView);
		activity.loadMode = 0;
		// 加载第1页
		if (!activity.isNetworkAvailable()) {
			Toast.makeText(activity.getApplicationContext(), R.string.network_unavailable, Toast.LENGTH_LONG).show();
			activity.handler.sendMessage(activity.handler.obtainMessage(20));
		} else {
			activity.loadFirstPage();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.updateLastUpdatedLabel(refreshView);
		activity.loadMode = 1;
		if (!activity.isNetworkAvailable()) {
			Toast.makeText(activity.getApplicationContext(), R.string.network_unavailable, Toast.LENGTH_LONG).show();
			activity.handler.sendMessage(activity.handler.obtainMessage(20));
		} else if (activity.nextPage > activity.totalSize) {
			Toast.makeText(activity.getApplicationContext(), "没有更多了……", Toast.LENGTH_LONG).show();
			activity.handler.sendMessage(activity.handler.obtainMessage(20));
		} else {
			activity.loadPage(activity.nextPage);
		}
	}
}
