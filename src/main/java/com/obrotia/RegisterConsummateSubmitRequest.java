/*
 * Listener for the request that submits the completed registration details from
 * RegisterConsummateActivity. onSuccess casts the reply to a String and passes it to
 * handleResponse. onError lets the base class handle the error first, then closes the dialog and
 * shows the server's message when the error text parses as an error response. A parse failure in
 * either path shows the long network error toast.
 */
package com.obrotia;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.network.ErrorResponse;
import com.obrotia.net.RequestListener;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

class RegisterConsummateSubmitRequest extends RequestListener {

	final RegisterConsummateActivity activity;

	RegisterConsummateSubmitRequest(RegisterConsummateActivity activity,
			Request paramRequest) {
		super(paramRequest);
		this.activity = activity;
	}

	/**
	 * The loading dialog is closed first, so it closes on every response. On success, a toast is
	 * shown and the activity stack unwinds to HomeActivity. Failed responses show nothing.
	 */
	public void handleResponse(String paramString) {
		activity.dismissLoadingDialog();
		try {
			Logger.log("", "register consummate:onSuccess>>>>>> "
					+ paramString);
			BaseResponse localBaseResponse = JSON.parseObject(
					paramString, BaseResponse.class);

			if ((localBaseResponse != null) && (localBaseResponse.isSuccess())) {

				ToastUtil.showToast(activity, R.string.register_detail_success);
				activity.getActivityStack().popUntil(HomeActivity.class);
			}
		} catch (Exception localException) {
			// Any exception from parsing or from the success steps closes the dialog again and
			// shows the long network error toast.
			localException.printStackTrace();
			activity.dismissLoadingDialog();
			ToastUtil.showLongToast(activity,
					activity.getString(R.string.network_error));
		}
	}

	@Override
	public void onError(NetroidError error) {
		super.onError(error);
		activity.dismissLoadingDialog();
		String errorString = error.getMessage();
		try {
			ErrorResponse localErrorResponse = JSON
					.parseObject(errorString, ErrorResponse.class);
			// No toast when the error text parses to null or is not flagged as an error.
			if ((localErrorResponse == null)
					|| (!localErrorResponse.isError()))
				return;
			String errorMessage = localErrorResponse.getMessage();
			ToastUtil.showToast(activity, errorMessage);
		} catch (Exception localException) {
			activity.dismissLoadingDialog();
			ToastUtil.showLongToast(activity,
					activity.getString(R.string.network_error));
		}
	}

	@Override
	public void onSuccess(Object response) {
		// The cast assumes the request delivers its body as a String; any other type throws
		// ClassCastException here.
		String jsonString = (String) response;
		handleResponse(jsonString);

	}
}
