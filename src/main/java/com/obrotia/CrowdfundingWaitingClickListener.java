/*
 * Click listener for CrowdfundingDetailActivity that only shows the waiting_for toast and does
 * nothing else with the tap or the view.
 */
package com.obrotia;

import android.view.View;
import android.view.View.OnClickListener;

import com.obrotia.utils.ToastUtil;

class CrowdfundingWaitingClickListener implements OnClickListener {
	final CrowdfundingDetailActivity activity;

	CrowdfundingWaitingClickListener(CrowdfundingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.showToast(activity, R.string.waiting_for);
	}
}
