/*
 * Closes PublishCourseActivity's one-wheel teaching-type popup on click, leaving the label and the
 * reselection flag unchanged.
 */
package com.obrotia;

import android.view.View;

class PublishCourseSecondCancelListener implements View.OnClickListener {

	final PublishCourseActivity activity;

	PublishCourseSecondCancelListener(PublishCourseActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		activity.popupOneWheel.dismiss();
	}
}
