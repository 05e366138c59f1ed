/*
 * Receives the server reply to the Alipay order request. Both outcomes first dismiss the loading
 * dialog. Errors then show a network-error toast, while a non-null body is logged and passed to
 * handleAlipayResponse on PayOrderActivity.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class PayOrderAlipayListener extends RequestListener {

	final PayOrderActivity activity;
	
	PayOrderAlipayListener(PayOrderActivity activity, Request<?> request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		handleAlipayResult((String) response);
	}

	@Override
	public void onError(NetroidError error) {
		activity.dismissLoadingDialog();
		ToastUtil.showToast(activity, activity.getString(R.string.network_error));
	}
	
	public void handleAlipayResult(String response) {
		activity.dismissLoadingDialog();
		// A null body stops after the dialog is closed.
		if (response != null) {
			Log.i("qywx", "alipay result is:\n" + response);
			activity.handleAlipayResponse(response);
		}
	}
}
