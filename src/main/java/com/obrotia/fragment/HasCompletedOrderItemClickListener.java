/*
 * Opens OrderDetailsActivity for a tapped completed order, passing its userOrderId and sliding in
 * from the left.
 */
package com.obrotia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obrotia.OrderDetailsActivity;
import com.obrotia.R;

class HasCompletedOrderItemClickListener implements
		AdapterView.OnItemClickListener {
	final HasCompletedOrderHandler handler;

	HasCompletedOrderItemClickListener(HasCompletedOrderHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent detailsIntent = new Intent(handler.fragment.activity,
				OrderDetailsActivity.class);
		// The row position is one ahead of the orders index, so tapping row 1 opens orders.get(0).
		detailsIntent.putExtra("userOrderId",
				handler.fragment.orders.get(position - 1).getUserOrderId());
		handler.fragment.startActivity(detailsIntent);
		handler.fragment.activity.overridePendingTransition(
				R.anim.slide_left_in, R.anim.slide_left_out);
	}

}
