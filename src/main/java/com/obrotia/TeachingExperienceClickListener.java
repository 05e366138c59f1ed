/*
 * Click listener that calls submitExperience on TeachingExperienceActivity, so each tap on its
 * view runs the activity's submit step.
 */
package com.obrotia;

import android.view.View;
import android.view.View.OnClickListener;

class TeachingExperienceClickListener implements OnClickListener {
	final TeachingExperienceActivity activity;

	TeachingExperienceClickListener(TeachingExperienceActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitExperience();
	}
}
