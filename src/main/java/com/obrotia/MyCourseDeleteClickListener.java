/*
 * Confirm handler for the course delete warning; each instance is bound to one course ID, and a
 * click closes the dialog and then asks the activity to delete that course.
 */
package com.obrotia;

import android.view.View;

class MyCourseDeleteClickListener implements View.OnClickListener {
        final MyCourseManagementActivity activity;
		private final String courseId;

        MyCourseDeleteClickListener(MyCourseManagementActivity a, String courseId) {
            activity = a;
            // This course ID is what deleteCourse receives when the action is clicked.
            this.courseId = courseId;
        }

        @Override
        public void onClick(View v) {
            // The dialog is closed before the delete starts, so it is gone whether or not the
            // deletion succeeds.
            activity.dismissWarningDialog();
            activity.deleteCourse(courseId);
        }
    }
