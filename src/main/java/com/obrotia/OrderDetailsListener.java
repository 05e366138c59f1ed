/*
 * Handles the reply to the order details request for OrderDetailsActivity. Both outcomes dismiss
 * the loading dialog first. Errors show a network-error toast, while a non-null body is logged
 * under the activity's class name and passed to onDetailResponse.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class OrderDetailsListener extends RequestListener {
	
	final OrderDetailsActivity activity;
	
	OrderDetailsListener(OrderDetailsActivity activity, Request<?> request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		handleDetailsResult((String) response);
	}

	@Override
	public void onError(NetroidError error) {
		activity.dismissLoadingDialog();
		ToastUtil.showToast(activity, activity.getString(R.string.network_error));
	}
	
	public void handleDetailsResult(String response) {
		activity.dismissLoadingDialog();
		// A null body only closes the dialog.
		if (response != null) {
			Log.i("qywx", activity.getLocalClassName() + " result is:\n" + response);
			activity.onDetailResponse(response);
		}
	}
}
