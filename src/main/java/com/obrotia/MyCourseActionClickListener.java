package com.obrotia;

import android.view.View;

class MyCourseActionClickListener implements View.OnClickListener {
        final MyCourseManagementActivity activity;
		private final String content;

        MyCourseActionClickListener(MyCourseManagementActivity a, String courseOwnerId) {
            activity = a;
            // This course owner ID is what deleteCourse receives when the action is clicked.
            this.content = courseOwnerId;
        }

        @Override
        public void onClick(View v) {
            activity.dismissWarningDialog();
            activity.deleteCourse(content);
        }
    }
