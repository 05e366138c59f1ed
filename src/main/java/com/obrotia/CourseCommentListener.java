/*
 * Receives the reply to CourseCommentActivity's comment request. A failure hides the loading
 * dialog and shows the network-error toast. A success passes the String body to
 * handleCommentResult.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class CourseCommentListener extends RequestListener {
	final CourseCommentActivity activity;

	CourseCommentListener(CourseCommentActivity activity, Request request) {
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
		handleCommentResponse((String) response);
	}

	/**
	 * Hiding the dialog first means a null body still clears it. The log line includes the
	 * activity's class name so its output can be told apart.
	 */
	public void handleCommentResponse(String result) {
		activity.dismissLoadingDialog();
		if (result != null) {
			Log.i("zhangsan", activity.getLocalClassName() + " result is:\n"
					+ result);
			activity.handleCommentResult(result);
		}
	}
}
