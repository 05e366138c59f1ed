/*
 * Dismiss callback for the one-wheel popup; it calls dismiss again only while the popup still
 * reports itself as showing.
 */
package com.obrotia;

import android.widget.PopupWindow;

class PublishCourseSecondDismissListener implements PopupWindow.OnDismissListener {
	final PublishCourseActivity activity;

	PublishCourseSecondDismissListener(PublishCourseActivity activity) {
		this.activity = activity;
	}

	public void onDismiss() {
		if (activity.popupOneWheel.isShowing())
			activity.popupOneWheel.dismiss();
	}
}
