package com.obrotia;

import android.view.View;

class PublishCourseConfirmListener implements View.OnClickListener {

	final PublishCourseActivity activity;

	PublishCourseConfirmListener(PublishCourseActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		// Teachers get the parent and child names joined, and institutions get only the parent.
		// Other types keep the text, but the flag is still set.
		if (activity.userType.equals("teacher"))
			activity.tvCourseCategory.setText(new StringBuilder(
					String.valueOf(activity.selectedParentName))
					.append(activity.selectedChildName).toString());
		else if (activity.userType.equals("institution"))
			activity.tvCourseCategory.setText(activity.selectedParentName);
		activity.useSelectedCategory = true;
		activity.popupTwoWheel.dismiss();
	}
}
