/*
 * Runnable that, when run, scrolls CrowdfundingDetailActivity's detailScroll to its top, the same
 * action as CrowdfundingScrollRunnable.
 */
package com.obrotia;

import android.widget.ScrollView;

class CrowdfundingScrollTopRunnable implements Runnable {
	final CrowdfundingDetailActivity activity;

	CrowdfundingScrollTopRunnable(CrowdfundingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailScroll.fullScroll(ScrollView.FOCUS_UP);
	}
}
