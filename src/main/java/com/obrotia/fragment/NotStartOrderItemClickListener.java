package com.obrotia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obrotia.OrderDetailsActivity;
import com.obrotia.R;
import com.obrotia.pojo.MyOrderPageListInfo;

class NotStartOrderItemClickListener implements AdapterView.OnItemClickListener {
    final NotStartOrderHandler fragment;

    NotStartOrderItemClickListener(NotStartOrderHandler handler) {
        this.fragment = handler;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.fragment.activity, OrderDetailsActivity.class);
        intent.putExtra("userOrderId", ((MyOrderPageListInfo)this.fragment.fragment.orders.get(position - 1)).getUserOrderId());
        this.fragment.fragment.startActivity(intent);
        this.fragment.fragment.activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
