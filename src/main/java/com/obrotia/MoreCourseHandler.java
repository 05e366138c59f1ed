/*
 * Main-thread handler for MoreCourseActivity's course list. Message 10 brings a page in obj, which
 * replaces courses when loadMode is 0 and is appended otherwise. The adapter is then notified and
 * the refresh ends. Message 20 only ends the refresh.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

class MoreCourseHandler extends Handler {
		final MoreCourseActivity activity;

		MoreCourseHandler(MoreCourseActivity a, Looper mainLooper) {
			super(mainLooper);
			activity = a;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				if (activity.loadMode == 0)
					activity.courses.clear();
				activity.courses.addAll((List) msg.obj);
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
