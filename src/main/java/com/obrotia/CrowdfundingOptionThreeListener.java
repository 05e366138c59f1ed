package com.obrotia;

import android.view.View;
import android.view.View.OnClickListener;

class CrowdfundingOptionThreeListener implements OnClickListener {
	final CrowdfundingDetailActivity activity;

	CrowdfundingOptionThreeListener(CrowdfundingDetailActivity activity) {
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
