package com.obrotia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obrotia.OrderDetailsActivity;
import com.obrotia.R;
import com.obrotia.pojo.MyOrderPageListInfo;

class InTheOrderItemClickListener implements
		AdapterView.OnItemClickListener {
	final InTheOrderHandler fragment;

	InTheOrderItemClickListener(InTheOrderHandler order) {
		fragment = order;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long dd) {
		// The field named fragment is the handler, so fragment.fragment is the order fragment.
		Intent detailsIntent = new Intent(fragment.fragment.activity, OrderDetailsActivity.class);
		// List positions are one ahead of orders: position 1 maps to orders.get(0).
		detailsIntent.putExtra("userOrderId", ((MyOrderPageListInfo) fragment.fragment.orders.get(position - 1)).getUserOrderId());
		fragment.fragment.startActivity(detailsIntent);
		fragment.fragment.activity.overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_left_out);
	}
}
