/*
 * Opens the set-time screen for one order row, passing that order's user order id and name as the
 * extras userOrderId and course, then applies a slide-left transition.
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrotia.MyOrderListSetTimeActivity;
import com.obrotia.R;

//点击后打开设置时间页面
class OrderSetTimeClickListener implements View.OnClickListener {
	final MyOrderListAdapter adapter;

	private final int position;

	OrderSetTimeClickListener(MyOrderListAdapter adapter, int position) {
		this.adapter= adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MyOrderListSetTimeActivity.class);
		intent.putExtra("userOrderId",adapter.orders.get(position).getUserOrderId());
		intent.putExtra("course",adapter.orders.get(position).getOrderName());
		// The transition call must follow startActivity directly, since the platform applies it to
		// the activity just started; the cast requires the adapter's context to be an Activity.
		adapter.context.startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}// onClick

}// end OrderSetTimeClickListener
