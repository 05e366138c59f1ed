/*
 * Applies order results to NotStartOrderFragment on the looper it was given. MSG_ORDERS carries a
 * List that replaces the orders when loadState is REFRESH and is appended otherwise. The adapter,
 * refresh indicator, count listener and row click handler are then updated. MSG_EMPTY only stops
 * the refresh indicator.
 */
package com.obrotia.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

class NotStartOrderHandler extends Handler {
    final NotStartOrderFragment fragment;

    NotStartOrderHandler(NotStartOrderFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
            case NotStartOrderFragment.MSG_ORDERS:
                if(this.fragment.loadState == NotStartOrderFragment.REFRESH) {
                    this.fragment.orders.clear();
                }

                this.fragment.orders.addAll((List)message.obj);
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.listView.onRefreshComplete();
                // The reported count is the whole list size, not the page size. For example, 10
                // kept plus 10 appended reports 20 for index 0.
                this.fragment.orderCount = this.fragment.orders.size();
                this.fragment.listener.onCountChanged(0, this.fragment.orderCount);
                this.fragment.listView.setOnItemClickListener(new NotStartOrderItemClickListener(this));
                break;
            case NotStartOrderFragment.MSG_EMPTY:
                this.fragment.listView.onRefreshComplete();
                break;
            default:
                break;
        }

    }
}
