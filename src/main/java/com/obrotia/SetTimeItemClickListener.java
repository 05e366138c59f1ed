/*
 * Opens the order details screen for a tapped row of the set-time order list, using a slide-left
 * transition.
 */
package com.obrotia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SetTimeItemClickListener implements
        AdapterView.OnItemClickListener {
    final SetTimeHandler handler;

	SetTimeItemClickListener(final SetTimeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // 处理点击事件
        Intent intent = new Intent(handler.activity, OrderDetailsActivity.class);
        // The position is reduced by one before orders is indexed, which treats row 0 as a leading
        // header row; tapping position 1 opens the userOrderId of orders.get(0).
        intent.putExtra("userOrderId", handler.activity.orders.get(position - 1).getUserOrderId());
        handler.activity.startActivity(intent);
        handler.activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
