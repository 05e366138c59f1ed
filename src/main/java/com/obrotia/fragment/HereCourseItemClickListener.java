/*
 * A tap on a course row gathers that course's students and opens CourseSignFragment with them, in
 * place of the fl_teacher_course container. The students are a JSON array of UserCourseInfo held
 * in the course's students string. The day list otherCourseList is tried first; courseList at the
 * same position is used only when the day entry gives no students. The transaction goes on the
 * back stack, and an action_show_course_sign broadcast follows.
 */
package com.obrotia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.obrotia.R;
import com.obrotia.pojo.UserCourseInfo;

import java.io.Serializable;
import java.util.List;

class HereCourseItemClickListener implements AdapterView.OnItemClickListener {
	final HereCourseFragment fragment;

	HereCourseItemClickListener(HereCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The same position indexes both otherCourseList (the day) and courseList (the month). The
		// day list is non-empty only while the list shows it, as a month reload clears it.
		String dayStudent = "";
		if (fragment.otherCourseList != null && fragment.otherCourseList.size()>0) {
			dayStudent = fragment.otherCourseList.get(position)
					.getStudents();
			Log.i("gat", "mDayCourseInfoList" + dayStudent);
		}
		List<UserCourseInfo> daycoures = null;
		// A null or empty students string is not parsed, leaving daycoures null so the month list
		// is tried instead.
		if (dayStudent != null && !dayStudent.equals("")) {
			daycoures = JSON.parseArray(dayStudent,
					UserCourseInfo.class);
			Log.i("gat", daycoures.size() + "");
		}
		String monthStudent = "";
		if (fragment.courseList != null && fragment.courseList.size()>0) {
			monthStudent = fragment.courseList
					.get(position).getStudents();
			Log.i("gat", "mMonthCourseInfoList" + monthStudent);
		}
		List<UserCourseInfo> monthcourses = null;
		if (monthStudent != null && !monthStudent.equals("")) {
			monthcourses = JSON.parseArray(monthStudent,
					UserCourseInfo.class);
			Log.i("gat", monthcourses.size() + "");
		}
		Bundle bundle = new Bundle();
		// course_name is taken from the same list that supplied the students; when neither gives
		// any, the bundle stays empty and CourseSignFragment still opens.
		if (daycoures != null && daycoures.size() > 0) {
			bundle.putSerializable("day_course", (Serializable) daycoures);
			bundle.putString("course_name",fragment.otherCourseList.get(position).getCourseName());
		} else if (monthcourses != null && monthcourses.size() > 0) {
			bundle.putSerializable("day_course", (Serializable) monthcourses);
			bundle.putString("course_name",fragment.courseList.get(position).getCourseName());
		}
		Intent intent;
		CourseSignFragment signFragment = new CourseSignFragment();
		FragmentTransaction beginTransaction = fragment.getFragmentManager().beginTransaction();
		// Being on the back stack lets Back return to the course list rather than leave the
		// container empty.
		beginTransaction.addToBackStack(null);
		signFragment.setArguments(bundle);
		beginTransaction.replace(
				R.id.fl_teacher_course, signFragment)
				.commit();
		// The broadcast is sent right after commit, which runs asynchronously, so receivers may
		// hear it before the replacement is applied.
		intent = new Intent(
				"action_show_course_sign");
		fragment.getActivity().sendBroadcast(intent);
	}
}
