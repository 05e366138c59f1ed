/*
 * Opens OrderDetailsActivity for the tapped not-started order, passing its userOrderId, and plays
 * a slide-left transition.
 */
package com.obrotia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obrotia.OrderDetailsActivity;
import com.obrotia.R;

class NotStartOrderItemClickListener implements AdapterView.OnItemClickListener {
    final NotStartOrderHandler handler;

    NotStartOrderItemClickListener(NotStartOrderHandler handler) {
        this.handler = handler;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.handler.fragment.activity, OrderDetailsActivity.class);
        // Row positions run one ahead of orders indices, so position 1 reads orders.get(0).
        intent.putExtra("userOrderId", this.handler.fragment.orders.get(position - 1).getUserOrderId());
        this.handler.fragment.startActivity(intent);
        this.handler.fragment.activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
