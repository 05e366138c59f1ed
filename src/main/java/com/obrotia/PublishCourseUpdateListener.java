/*
 * Netroid listener for the course update request; it shares handlePublishResponse with the publish
 * request, so both replies are processed the same way.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class PublishCourseUpdateListener extends RequestListener {

	final PublishCourseActivity activity;

	PublishCourseUpdateListener(PublishCourseActivity activity,
			Request request) {
		super(request);
		this.activity = activity;
	}

	/**
	 * Closes the loading dialog first. Only non-null responses reach handlePublishResponse.
	 */
	public void handleResponse(String jsonString) {
		activity.dismissLoadingDialog();
		Log.i("zhangsan", activity.getLocalClassName() + " jsonString is:"
				+ jsonString);
		if (jsonString != null) {
			activity.handlePublishResponse(jsonString);
		}
	}

	/**
	 * On failure, the dialog is closed and a generic network error toast is shown.
	 */
	@Override
	public void onError(NetroidError error) {
		activity.dismissLoadingDialog();
		ToastUtil.showToast(activity,
				activity.getString(R.string.network_error));
	}

	@Override
	public void onSuccess(Object response) {
		// A null response casts to null and only closes the dialog; a response that is not a
		// String throws ClassCastException here.
		handleResponse((String) response);

	}
}
