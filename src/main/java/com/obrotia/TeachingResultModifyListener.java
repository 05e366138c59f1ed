/*
 * Handles the server reply after TeachingResultActivity submits its changes. The String body is
 * parsed with fastjson into a BaseResponse, and its code decides the outcome. Code "0" shows a
 * success toast and finishes the activity. The invalid-session and session-timeout codes open the
 * activity's error dialog, and any other code shows the server's message.
 */
package com.obrotia;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.utils.StatusConstants;
import com.obrotia.utils.ToastUtil;

class TeachingResultModifyListener extends RequestListener {
	final TeachingResultActivity activity;

	TeachingResultModifyListener(TeachingResultActivity activity,
			Request request) {
		super(request);
		this.activity =activity;
	}

	@Override
	public void onError(NetroidError error) {
		// Failures go through RequestListener's own error handling before the network-error toast;
		// this listener hides no loading dialog.
		super.onError(error);
		ToastUtil.showToast(activity, activity.getString(R.string.network_error));
	}

	@Override
	public void onSuccess(Object response) {
		String result = (String) response;
		handleModifyResponse(result);
	}

	public void handleModifyResponse(String result) {
		Log.i("tage", "教学经历" + result);
		BaseResponse responseBean = JSON.parseObject(result,BaseResponse.class);
		// Codes are compared as strings in order, so "0" finishes the activity without reaching
		// the session checks.
		if (responseBean.getCode().equals("0")) {
			com.obrotia.fragment.library.ToastUtil.showToast(activity,
					"修改成功");
			activity.finish();
		} else if (responseBean.getCode().equals(
				StatusConstants.CODE_INVALID_SESSION)) {
			activity.showErrorDialog(activity,
					StatusConstants.MSG_NOT_LOGGED_IN);
		} else if (responseBean.getCode().equals(
				StatusConstants.CODE_SESSION_TIMEOUT)) {
			activity.showErrorDialog(activity,
					StatusConstants.MSG_LOGIN_TIMEOUT);
		} else {
			// Every code not matched above ends here, showing the message text the server
			// returned.
			com.obrotia.fragment.library.ToastUtil.showToast(
					activity, responseBean.getMessage());
		}

	}
}
