/*
 * Item click listener for the course management list. It reaches the activity through the handler,
 * maps the clicked row to a courseList entry and opens the delete dialog for that course.
 */
package com.obrotia;

import android.view.View;
import android.widget.AdapterView;

import com.obrotia.pojo.CoursePageListInfo;

class MyCourseItemClickListener implements AdapterView.OnItemClickListener {
	final MyCourseManagementHandler handler;

	MyCourseItemClickListener(MyCourseManagementHandler a) {
		super();
		handler = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// the list view's header takes position 0
			CoursePageListInfo info = handler.activity.courseList.get(position - 1);
			String courseId = info.getCourseId();
			// deletePosition holds the same header-adjusted index, so clicked position 3 gives
			// index 2. An exception from get, such as for index -1, is caught and only printed.
			handler.activity.deletePosition = position - 1;
			handler.activity.showDeleteDialog("课程管理", info, courseId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
