/*
 * Forwards any click on the view it is attached to straight to the attend activity's submit
 * method.
 */
package com.obrotia;

import android.view.View;

class ActivityAttendClickListener implements View.OnClickListener {
	
	final ActivityAttendActivity activity;
	
	ActivityAttendClickListener(ActivityAttendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
