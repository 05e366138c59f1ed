/*
 * Main-thread handler for MyCrowdfundingActivity's list. Message 10 carries a page in obj that
 * either replaces raiseList or is appended to it, depending on requestStatus, and the adapter is
 * then notified and the refresh ends. Message 20 only ends the refresh.
 * MyCrowdfundingRefreshListener sets requestStatus before each request.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * 我的众筹的Handler，处理不同的绘制
 */
class MyCrowdfundingHandler extends Handler {
        final MyCrowdfundingActivity activity;

		MyCrowdfundingHandler(MyCrowdfundingActivity a, Looper mainLooper) {
            super(mainLooper);
            activity = a;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 10 brings a page in obj. raiseList is cleared first only when requestStatus is 0,
                // otherwise the page is added.
                case 10:
                	if (activity.requestStatus == 0)
						activity.raiseList.clear();
                	activity.raiseList.addAll((List) msg.obj);
                    // The adapter is notified after raiseList changes so the list redraws with the
                    // new rows.
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                    break;
                case 20:
                    activity.listView.onRefreshComplete();
                    break;
            }
        }
}
