/*
 * Writes curseClassWayName into the teaching type label, sets classWayReselected, then closes the
 * one-wheel popup.
 */
package com.obrotia;

import android.view.View;

class PublishCourseSecondConfirmListener implements View.OnClickListener {

	final PublishCourseActivity activity;

	PublishCourseSecondConfirmListener(PublishCourseActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		activity.tvTeachingType.setText(activity.curseClassWayName);
		activity.classWayReselected = true;
		activity.popupOneWheel.dismiss();
	}
}
