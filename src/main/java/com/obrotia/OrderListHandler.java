/*
 * Applies order page results on the looper it is given. Message 10 carries a list of orders that
 * replaces the activity's list when loadMode is 0 and is appended in any other mode; the adapter
 * is then refreshed and the pull-to-refresh ended. Message 20 only ends the refresh.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obrotia.pojo.MyOrderPageListInfo;

import java.util.List;

class OrderListHandler extends Handler {
	
	final OrderListActivity activity;

	OrderListHandler(OrderListActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10: // page data loaded
			if (activity.loadMode == 0) {
				activity.orders.clear();
			}
			activity.orders.addAll((List<MyOrderPageListInfo>) msg.obj);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			// A new item click listener bound to this handler is set after every loaded page.
			activity.listView.setOnItemClickListener(new OrderListItemClickListener(this));
			break;
		case 20: // refresh ended without new data
			activity.listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
