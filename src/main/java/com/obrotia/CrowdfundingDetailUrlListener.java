/*
 * Receives the crowdfunding detail reply for CrowdfundingDetailActivity. A failure hides the
 * loading dialog and shows the network-error toast. A success hands the String body to the
 * activity's static dispatchDetailResponse.
 */
package com.obrotia;

import android.view.View;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

class CrowdfundingDetailUrlListener extends RequestListener {
	final CrowdfundingDetailActivity activity;

	CrowdfundingDetailUrlListener(CrowdfundingDetailActivity activity,
			Request request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onError(NetroidError error) {
		activity.dismissLoadingDialog();
		ToastUtil.showToast(activity, activity.getString(R.string.network_error));
	}

	@Override
	public void onSuccess(Object response) {
		handleDetailResponse((String) response);
	}

	/**
	 * Dispatch runs before the scroll view is shown, so it becomes visible already filled. A null
	 * body changes nothing, and the dialog stays up.
	 */
	public void handleDetailResponse(String result) {
		if (result != null) {
			Logger.log("", "CROWDFUNDING_DETAIL_URL>>>>>>>>>>>>" + result);
			CrowdfundingDetailActivity.dispatchDetailResponse(activity, result);
			activity.dismissLoadingDialog();
			activity.detailScroll.setVisibility(View.VISIBLE);
		}
	}
}
