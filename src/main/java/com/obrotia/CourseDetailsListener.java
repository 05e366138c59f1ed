/*
 * Receives the reply to CourseDetailsActivity's details request. A failure hides the loading
 * dialog and shows the network-error toast. A success sends the String body to
 * handleCommentsResponse.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class CourseDetailsListener extends RequestListener {

	final CourseDetailsActivity activity;

	CourseDetailsListener(CourseDetailsActivity activity, Request request) {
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
		handleDetailsResponse((String) response);
	}

	/**
	 * The dialog is cleared before the null check, so it closes for a null body too; only non-null
	 * text is logged and handled.
	 */
	public void handleDetailsResponse(String result) {
		activity.dismissLoadingDialog();
		if (result != null) {
			Log.i("zhangsan", "result is:\n" + result);
			activity.handleCommentsResponse(result);
		}
	}
}
