/*
 * Dismiss callback for the two-wheel popup; it calls dismiss again only if the popup still reports
 * itself as showing.
 */
package com.obrotia;

import android.widget.PopupWindow;

class PublishCoursePopupDismissListener implements PopupWindow.OnDismissListener {

	final PublishCourseActivity activity;

	PublishCoursePopupDismissListener(PublishCourseActivity activity) {
		this.activity = activity;
	}

	public void onDismiss() {
		if (activity.popupTwoWheel.isShowing())
			activity.popupTwoWheel.dismiss();
	}
}
