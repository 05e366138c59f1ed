/*
 * Click listener that calls submitResult on TeachingResultActivity each time its view is tapped.
 */
package com.obrotia;

import android.view.View;
import android.view.View.OnClickListener;

class TeachingResultClickListener implements OnClickListener {
	final TeachingResultActivity activity;

	TeachingResultClickListener(TeachingResultActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitResult();
	}
}
