/*
 * Receives the reply to ConfirmOrderActivity's order request. A failure hides the loading dialog
 * and shows the network-error toast. A successful String body goes to the activity's parser.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class ConfirmOrderListener extends RequestListener {
	final ConfirmOrderActivity activity;

	ConfirmOrderListener(ConfirmOrderActivity activity, Request request) {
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
		String result = (String) response;
		handleOrderResponse(result);
	}

	/**
	 * The dialog is hidden before the null check, so even a null body clears it; only a non-null
	 * body is logged and parsed.
	 */
	public void handleOrderResponse(String result) {
		activity.dismissLoadingDialog();
		if (result != null) {
			Log.i("zhangsan", "result is:\n" + result);
			activity.parseOrderResponse(result);
		}
	}
}
