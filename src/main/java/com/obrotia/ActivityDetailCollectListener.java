/*
 * Click handler that forwards every tap to the owning ActivityDetailActivity's collect method,
 * whichever view was clicked.
 */
package com.obrotia;

import android.view.View;
import android.view.View.OnClickListener;

class ActivityDetailCollectListener implements OnClickListener {
	final ActivityDetailActivity activity;

	ActivityDetailCollectListener(ActivityDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each click collects the activity; no state is kept here.
	 */
	@Override
	public void onClick(View v) {
		activity.collect();
	}
}
