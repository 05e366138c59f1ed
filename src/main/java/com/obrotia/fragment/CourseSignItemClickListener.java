/*
 * Handles taps on a day-course row in CourseSignFragment. An unsigned row, with state n, opens the
 * sign confirmation dialog for its courseScheduleId. Any other state shows an already-signed
 * toast.
 */
package com.obrotia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.obrotia.fragment.library.ToastUtil;

class CourseSignItemClickListener implements AdapterView.OnItemClickListener {
    final CourseSignFragment fragment;

    CourseSignItemClickListener(CourseSignFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes dayCourses directly, with no header offset. A successful sign sets
        // the state to y, so a second tap only shows the toast.
        if(this.fragment.dayCourses.get(position).getPublishConfirmSignState().equals("n")) {
            String courseScheduleId = this.fragment.dayCourses.get(position).getCourseScheduleId();
            this.fragment.showConfirmDialog(this.fragment.confirmSignMessage, courseScheduleId, this.fragment.signSuccessMessage);
        } else {
            ToastUtil.showToast(this.fragment.getActivity(), "该学生已签到");
        }

    }
}
