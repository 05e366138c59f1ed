/*
 * Handles the reply to the activity detail request. On failure it hides the loading dialog and
 * shows the network-error toast. On success the String body is parsed into the activity and the
 * content is revealed.
 */
package com.obrotia;

import android.view.View;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

class ActivityDetailUrlListener extends RequestListener {
	final ActivityDetailActivity activity;

	ActivityDetailUrlListener(ActivityDetailActivity activity,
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
	 * The scroll view is made visible only after parsing, so it appears already filled. A null
	 * body leaves both the dialog and the view's visibility unchanged.
	 */
	public void handleDetailResponse(String result) {
		if (result != null) {
			Logger.log("", "ACTIVITY_DETAIL_URL>>>>>>>>>>>>" + result);
			activity.parseDetailResponse(result);
			activity.dismissLoadingDialog();
			activity.detailScrollView.setVisibility(View.VISIBLE);
		}
	}
}
