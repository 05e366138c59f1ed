/*
 * Lists a teacher's courses. Each row shows the course name, the start time and a small grid of
 * student avatars. For each row, the course's students text is parsed with fastjson as an array of
 * UserCourseInfo, and their head image URLs are collected. A new ScrollImageAdapter over at most
 * four of those URLs is then set on the row's grid. The fields position, students, headImages and
 * gridAdapter are overwritten per row, so they hold what the last bound row left.
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.callback.CategoryResultListener;
import com.obrotia.image.ImageLoader2;
import com.obrotia.pojo.TeacherCourseInfo;
import com.obrotia.pojo.UserCourseInfo;
import com.obrotia.views.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class TeacherCourseAdapter extends BaseAdapter {

	private List<TeacherCourseInfo> courses;
	private ScrollImageAdapter gridAdapter;
	private int position;
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader2 imageLoader;
	private Handler handler;
	private CategoryResultListener listener;
	List<UserCourseInfo> students;
	private List<String> headImages;

	public TeacherCourseAdapter(Context context, Handler handler,
			List<TeacherCourseInfo> courses) {
		this.context = context;
		this.handler = handler;
		this.courses = courses;
		students = new ArrayList<UserCourseInfo>();
		headImages = new ArrayList<String>();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The context must be an Activity, or this cast throws ClassCastException.
		imageLoader = MyApplication.getImageLoader((Activity) context);
	}

	public void setListener(CategoryResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces the list reference without notifying observers; the caller must call
	 * notifyDataSetChanged for the rows to refresh.
	 */
	public void setCourses(List<TeacherCourseInfo> courses) {
		this.courses = courses;
	}

	@Override
	public int getCount() {
		// A null list gives no rows, so getView is never asked to read a null list.
		return courses == null ? 0 : courses.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the TeacherCourseInfo, so callers get an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeacherCourseViewHolder holder;
		if (convertView == null) {
			holder = new TeacherCourseViewHolder();
			convertView = inflater.inflate(
					R.layout.teacher_course_info_list_adapter, null);
			holder.courseNameView = (TextView) convertView
					.findViewById(R.id.course_name_id);
			holder.scheduleTimeView = (TextView) convertView
					.findViewById(R.id.course_schedule_time);
			holder.studentGrid = (ScrollGridView) convertView
					.findViewById(R.id.sgv_teacher_course_student_img);
			convertView.setTag(holder);
		} else {
			holder = (TeacherCourseViewHolder) convertView.getTag();
		}
		if (courses != null) {
			this.position = position;
			holder.courseNameView.setText(courses.get(position)
					.getCourseName());
			holder.scheduleTimeView.setText(courses.get(position)
					.getStartCourseTime());
			// Each row parses its own students into a fresh avatar list.
			headImages = new ArrayList<String>();
			students = JSON.parseArray(
					courses.get(position).getStudents(),
					UserCourseInfo.class);
			// When parsing yields null the grid is left alone, so a recycled row keeps the avatars
			// of the course it showed before.
			if (students != null) {
				for (int i = 0; i < students.size(); i++) {
					headImages.add(students.get(i).getUserHeadImage());
				}
				// Show at most four student avatars
				if (headImages.size() < 5) {
					gridAdapter = new ScrollImageAdapter(context, headImages);
					holder.studentGrid.setAdapter(gridAdapter);
				} else {
					headImages = headImages.subList(0, 4);
					gridAdapter = new ScrollImageAdapter(context, headImages);
					holder.studentGrid.setAdapter(gridAdapter);
				}
			}
		}
		return convertView;
	}

}
