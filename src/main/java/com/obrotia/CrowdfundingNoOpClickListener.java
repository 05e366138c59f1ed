/*
 * Click listener for CrowdfundingDetailActivity whose onClick is empty, so a tap on its view has
 * no effect.
 */
package com.obrotia;

import android.view.View;
import android.view.View.OnClickListener;

class CrowdfundingNoOpClickListener implements OnClickListener {
	final CrowdfundingDetailActivity activity;

	@Override
	public void onClick(View v) {
	}

	CrowdfundingNoOpClickListener(CrowdfundingDetailActivity activity) {
		this.activity = activity;
	}
}
