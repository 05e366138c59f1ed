/*
 * Receives the outcome of the attend commit request. Success shows a commit-success toast and
 * closes the activity. Failure tries to read the error message as a ServerError JSON body and
 * toasts its message.
 */
package com.obrotia;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.network.ServerError;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class ActivityAttendCommitListener extends RequestListener {
	
	final ActivityAttendActivity activity;
	
	ActivityAttendCommitListener(ActivityAttendActivity activity, Request<?> request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		handleCommitResult((String) response);
	}
	
	@Override
	public void onError(NetroidError error) {
		// The base listener handles the error first, before its message is parsed here.
		super.onError(error);
		String responseStr = error.getMessage();
		try {
			// Expects a ServerError JSON body; a null result or message shows nothing.
			ServerError errorResult = JSON.parseObject(responseStr, ServerError.class);
			if (errorResult != null && errorResult.getMessage() != null) {
				ToastUtil.showToast(activity, errorResult.getMessage());
			}
		} catch (Exception e) {
			// If fastjson cannot parse the message, the generic network-error toast is shown
			// instead, as a long toast.
			ToastUtil.showLongToast(activity, activity.getString(R.string.network_error));
		}
	}
	
	/**
	 * The response body is never read, so any successful reply counts as committed.
	 */
	public void handleCommitResult(String response) {
		ToastUtil.showToast(activity, R.string.commit_success);
		activity.finish();
	}
}
