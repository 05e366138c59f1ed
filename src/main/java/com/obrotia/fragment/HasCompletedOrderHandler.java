/*
 * Applies completed-order results on the given looper's thread. Message 10 carries a List of
 * MyOrderPageListInfo in obj. The list is cleared first when the fragment's loadType is 0 and
 * appended to otherwise. The adapter is then refreshed, the pull-to-refresh state ended and the
 * new count reported. Message 20 only ends the refreshing state.
 */
package com.obrotia.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obrotia.pojo.MyOrderPageListInfo;

import java.util.List;

class HasCompletedOrderHandler extends Handler {
	final HasCompletedOrderFragment fragment;

	HasCompletedOrderHandler(HasCompletedOrderFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			if (fragment.loadType == 0) {
				fragment.orders.clear();
			}
			fragment.orders.addAll((List<MyOrderPageListInfo>) msg.obj);
			fragment.orderAdapter.notifyDataSetChanged();

			fragment.listView.onRefreshComplete();
			// orderCount ends up as the total number of orders held, and that total is reported
			// with key 2.
			fragment.orderCount = fragment.orders.size();

			fragment.orderCountListener.onCountChanged(2, fragment.orderCount);

			// A fresh click listener is set after every load; it reads orders through this
			// handler's fragment.
			fragment.listView
					.setOnItemClickListener(new HasCompletedOrderItemClickListener(
							this));
			break;
		case 20:
			fragment.listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
