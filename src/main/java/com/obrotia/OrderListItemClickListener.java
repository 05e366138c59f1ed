/*
 * Opens OrderDetailsActivity for a tapped order, passing the order's user order id under the extra
 * key userOrderId and playing a slide-left transition.
 */
package com.obrotia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderListItemClickListener implements AdapterView.OnItemClickListener {
	
	final OrderListHandler handler;
	
	OrderListItemClickListener(OrderListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(handler.activity, OrderDetailsActivity.class);
		// Position runs one ahead of the orders index, so position 1 reads orders.get(0).
		intent.putExtra("userOrderId", handler.activity.orders.get(position - 1).getUserOrderId());
		handler.activity.startActivity(intent);
		handler.activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}
}
