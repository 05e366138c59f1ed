/*
 * Closes PublishCourseActivity's two-wheel category popup on click without applying the wheel
 * selection.
 */
package com.obrotia;

import android.view.View;

class PublishCourseCancelListener implements View.OnClickListener {
	final PublishCourseActivity activity;

	PublishCourseCancelListener(PublishCourseActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		activity.popupTwoWheel.dismiss();
	}
}
