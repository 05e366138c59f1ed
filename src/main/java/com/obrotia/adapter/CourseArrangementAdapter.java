/*
 * Lists course arrangements, one row per entry, showing the week, start time and course name in
 * three text views of a TextViewHolder kept in the row's tag. The list is held by reference, so a
 * caller that changes it notifies the adapter to redraw.
 */
package com.obrotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrotia.R;
import com.obrotia.pojo.CourseArrangmentListInfo;

import java.util.List;

public class CourseArrangementAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<CourseArrangmentListInfo> courses;

	public CourseArrangementAdapter(Context context,
			List<CourseArrangmentListInfo> courses) {
		this.context = context;
		this.courses = courses;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Same as courses.size(); an empty list gives 0.
		return courses.isEmpty() ? 0 : courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder = null;
		// A new row is inflated without a parent and its three views looked up once; recycled rows
		// reuse the holder from their tag.
		if (convertView == null) {
			holder = new TextViewHolder();
			convertView = inflater.inflate(
					R.layout.item_lv_course_arrangement, null);
			holder.firstText = (TextView) convertView
					.findViewById(R.id.tv_week);
			holder.secondText = (TextView) convertView
					.findViewById(R.id.tv_date);
			holder.thirdText = (TextView) convertView
					.findViewById(R.id.tv_course_name);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		if (!courses.isEmpty()) {
			holder.firstText.setText(courses.get(position).getWeek());
			holder.secondText.setText(courses.get(position).getStartCourseTime());
			holder.thirdText.setText(courses.get(position).getCourseName());
		}
		return convertView;
	}

}
