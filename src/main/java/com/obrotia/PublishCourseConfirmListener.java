/*
 * Applies the two-wheel category choice to the course category label, marks it reselected, then
 * closes the popup.
 */
package com.obrotia;

import android.view.View;

class PublishCourseConfirmListener implements View.OnClickListener {

	final PublishCourseActivity activity;

	PublishCourseConfirmListener(PublishCourseActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		// Teachers see parent and child categories joined with no separator, and institutions see
		// only the parent. Any other user type leaves the label unchanged but still sets
		// categoryReselected.
		if (activity.userType.equals("teacher"))
			activity.tvCourseCategory.setText(new StringBuilder(
					String.valueOf(activity.parent_category_selected))
					.append(activity.child_category_selected).toString());
		else if (activity.userType.equals("institution"))
			activity.tvCourseCategory.setText(activity.parent_category_selected);
		activity.categoryReselected = true;
		activity.popupTwoWheel.dismiss();
	}
}
