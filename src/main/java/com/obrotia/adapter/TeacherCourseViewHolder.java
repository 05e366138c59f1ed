/*
 * Holds one course row's name, time and avatar grid views.
 */
package com.obrotia.adapter;

import android.widget.TextView;

import com.obrotia.views.ScrollGridView;

class TeacherCourseViewHolder {
	TextView courseNameView;
	TextView scheduleTimeView;
	ScrollGridView studentGrid;

}
