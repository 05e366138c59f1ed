/*
 * Receives the first-page order reply. Success dismisses the loading dialog and, for a non-null
 * body, logs it and hands it to the activity's onPageResponse, which both first-page and load-more
 * replies share.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

/**
 * Handles the first order page; errors show a network toast and end the refresh.
 */
class OrderListInitListener extends RequestListener {
	
	final OrderListActivity activity;
	
	OrderListInitListener(OrderListActivity activity, Request<?> request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		handleRefreshResult((String) response);
	}

	@Override
	public void onError(NetroidError error) {
		activity.dismissLoadingDialog();
		// The refresh is ended directly here because this path sends no message 20 to the handler.
		activity.listView.onRefreshComplete();
		ToastUtil.showToast(activity, activity.getString(R.string.network_error));
	}
	
	public void handleRefreshResult(String response) {
		activity.dismissLoadingDialog();
		// A null body only closes the dialog and leaves the list unchanged.
		if (response != null) {
			Log.i("qywx", "refresh or init result is:\n" + response);
			activity.onPageResponse(response);
		}
	}
}
