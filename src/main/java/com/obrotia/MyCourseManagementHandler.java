/*
 * Main-thread handler that applies course-list results for MyCourseManagementActivity. Message 10
 * merges a page into courseList as requestStatus directs, notifies the adapter, ends the refresh
 * and installs the item click listener. Message 20 only ends the refresh. MyCourseRefreshListener
 * sets requestStatus before each request, so that value has to be set before the page arrives.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * 我的课程管理的Handler，处理不同的绘制
 */
class MyCourseManagementHandler extends Handler {
        final MyCourseManagementActivity activity;

		MyCourseManagementHandler(MyCourseManagementActivity a, Looper mainLooper) {
            super(mainLooper);
            activity = a;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 10 brings a page in obj. The list is cleared first only for requestStatus 0, then the
                // refresh is ended.
                case 10:
                	if (activity.requestStatus == 0)
                        activity.courseList.clear();
                    activity.courseList.addAll((List) msg.obj);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                    // A new MyCourseItemClickListener replaces the previous one on each page, so
                    // item clicks are only handled after the first page has been received.
                    activity.listView.setOnItemClickListener(new MyCourseItemClickListener(this));
                    break;
                case 20:
                    activity.listView.onRefreshComplete();
                    break;
            }
        }
}
