/*
 * Receiver that reloads the course list from scratch when the publish-refresh action arrives; all
 * other actions are ignored.
 */
package com.obrotia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 课程发布或编辑成功后重新加载课程列表
 */
final class MyCourseRefreshReceiver extends BroadcastReceiver {

	final MyCourseManagementActivity activity;

	MyCourseRefreshReceiver(MyCourseManagementActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("publish_course_should_refresh_data_action")) {
			// The list is emptied and the adapter notified first, so the old rows vanish before
			// refreshCourses runs.
			activity.courseList.clear();
			activity.adapter.notifyDataSetChanged();
			activity.refreshCourses();
		}
	}
}
