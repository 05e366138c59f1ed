/*
 * Click handler that forwards every tap to the owning CrowdfundingDetailActivity's collect method,
 * whichever view was clicked.
 */
package com.obrotia;

import android.view.View;
import android.view.View.OnClickListener;

class CrowdfundingCollectListener implements OnClickListener {
	final CrowdfundingDetailActivity activity;

	CrowdfundingCollectListener(CrowdfundingDetailActivity activity) {
		this.activity =activity;
	}

	/**
	 * Each click collects the raise; no state is kept here.
	 */
	@Override
	public void onClick(View v) {
		activity.collect();
	}
}
