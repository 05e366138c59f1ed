/*
 * Receives the server reply to the WeChat pay order request. Both outcomes first dismiss the
 * loading dialog. Errors then show a network-error toast, while a non-null body is logged and
 * passed to handleWechatResponse on PayOrderActivity.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class PayOrderWechatListener extends RequestListener {
	
	final PayOrderActivity activity;
	
	PayOrderWechatListener(PayOrderActivity activity, Request<?> request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		handleWechatResult((String) response);
	}

	@Override
	public void onError(NetroidError error) {
		activity.dismissLoadingDialog();
		ToastUtil.showToast(activity, activity.getString(R.string.network_error));
	}
	
	public void handleWechatResult(String response) {
		activity.dismissLoadingDialog();
		// A null body stops after the dialog is closed.
		if (response != null) {
			Log.i("qywx", "wechat result is:\n" + response);
			activity.handleWechatResponse(response);
		}
	}
}
