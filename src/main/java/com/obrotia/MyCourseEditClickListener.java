/*
 * Click handler that closes the activity's warning dialog and opens PublishCourseActivity in edit
 * mode for one course, which is fixed when the listener is built.
 */
package com.obrotia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrotia.pojo.CoursePageListInfo;

class MyCourseEditClickListener implements View.OnClickListener {
        final MyCourseManagementActivity activity;
		private final CoursePageListInfo info;

		MyCourseEditClickListener(MyCourseManagementActivity a, CoursePageListInfo courseInfo) {
            activity = a;
            this.info = courseInfo;
        }

        @Override
        public void onClick(View v) {
            activity.dismissWarningDialog();
            final Intent intent = new Intent(activity, PublishCourseActivity.class);
    		Bundle bundle = new Bundle();
    		// The course and the type "edit" are put in a Bundle stored under the extra key
    		// "bundle", so the receiver has to read that Bundle first.
    		bundle.putSerializable("info", info);
    		bundle.putString("type", "edit");
    		intent.putExtra("bundle", bundle);
    		activity.startActivity(intent);
        }
    }
