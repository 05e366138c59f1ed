package com.obrotia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obrotia.OrderDetailsActivity;
import com.obrotia.R;
import com.obrotia.pojo.MyOrderPageListInfo;

class HasCompletedOrderItemClickListener implements
		AdapterView.OnItemClickListener {
	final HasCompletedOrderHandler fragment;

	HasCompletedOrderItemClickListener(HasCompletedOrderHandler order) {
		fragment = order;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The field named fragment is the handler, so fragment.fragment is the order fragment.
		Intent detailsIntent = new Intent(fragment.fragment.activity,
				OrderDetailsActivity.class);
		detailsIntent.putExtra("userOrderId",
				((MyOrderPageListInfo) fragment.fragment.orders.get(position - 1)).getUserOrderId());
		fragment.fragment.startActivity(detailsIntent);
		fragment.fragment.activity.overridePendingTransition(
				R.anim.slide_left_in, R.anim.slide_left_out);
	}

}
