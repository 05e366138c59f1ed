/*
 * Click handler that forwards every tap to the owning CrowdfundingDetailActivity's comment-panel
 * toggle, whichever view was clicked.
 */
package com.obrotia;

import android.view.View;
import android.view.View.OnClickListener;

class CrowdfundingCommentToggleListener implements OnClickListener {
	final CrowdfundingDetailActivity activity;

	CrowdfundingCommentToggleListener(CrowdfundingDetailActivity activity) {
		this.activity =activity;
	}

	/**
	 * Each click toggles the comment panel; no state is kept here.
	 */
	@Override
	public void onClick(View v) {
		activity.toggleCommentPanel();
	}
}
