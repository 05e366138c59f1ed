/*
 * Main-thread handler for MoreCourseArrangementActivity's list. Message 10 carries a page in obj:
 * arrangements is cleared first only when loadMode is 0, then the page is appended, the adapter is
 * notified and the refresh ends. Message 20 only ends the refresh.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

class MoreCourseArrangementHandler extends Handler {
		final MoreCourseArrangementActivity activity;

		MoreCourseArrangementHandler(MoreCourseArrangementActivity a,
				Looper mainLooper) {
			super(mainLooper);
			activity = a;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				if (activity.loadMode == 0)
					activity.arrangements.clear();
				activity.arrangements.addAll((List) msg.obj);
				activity.adapter.notifyDataSetChanged();
				activity.listView.onRefreshComplete();
				break;
			case 20:
				activity.listView.onRefreshComplete();
				break;
			default:
				break;
			}
		}
	}
