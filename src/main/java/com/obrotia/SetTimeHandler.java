/*
 * Applies paged order results to the set-time screen on the looper it is given. Message 10 carries
 * a list of MyOrderPageListInfo. When loadState is 0 the old orders are cleared first, so a
 * pull-down replaces the list and a pull-up appends to it. Message 20 only stops the refresh
 * indicator.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obrotia.pojo.MyOrderPageListInfo;

import java.util.List;

class SetTimeHandler extends Handler {
	final SetTimeActivity activity;

	SetTimeHandler(final SetTimeActivity activity, final Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			if (activity.loadState == 0) {
				activity.orders.clear();
			}
			@SuppressWarnings("unchecked")
			List<MyOrderPageListInfo> infos = (List<MyOrderPageListInfo>) msg.obj;
			activity.orders.addAll(infos);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			// The item click listener is set again after each batch. It reads orders at click
			// time, so it always sees the current list.
			activity.listView
					.setOnItemClickListener(new SetTimeItemClickListener(this));
			break;
		case 20:
			activity.listView.onRefreshComplete();
			break;
		}
	}

}
