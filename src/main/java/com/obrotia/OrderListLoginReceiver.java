/*
 * On a broadcast with action action_login_success, empties the shown order list, refreshes the
 * adapter and reloads the first page; any other action is ignored.
 */
package com.obrotia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OrderListLoginReceiver extends BroadcastReceiver {
	
	final OrderListActivity activity;
	
	OrderListLoginReceiver(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("action_login_success")) {
			activity.orders.clear();
			activity.adapter.notifyDataSetChanged();
			activity.loadFirstPage();
		}
	}
}
