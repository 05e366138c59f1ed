/*
 * Receives the reply for a later order page from a pull-up. Both outcomes dismiss the loading
 * dialog. A non-null body is logged and passed to onPageResponse, the same entry point the
 * first-page listener uses.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class OrderListLoadMoreListener extends RequestListener {
	
	final OrderListActivity activity;
	
	OrderListLoadMoreListener(OrderListActivity activity, Request<?> request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		handleLoadMoreResult((String) response);
	}

	@Override
	public void onError(NetroidError error) {
		activity.dismissLoadingDialog();
		// Because no message 20 is sent on this path, the refresh is ended here directly so a
		// failed load-more does not leave it running.
		activity.listView.onRefreshComplete();
		ToastUtil.showToast(activity, activity.getString(R.string.network_error));
	}
	
	public void handleLoadMoreResult(String response) {
		activity.dismissLoadingDialog();
		if (response != null) {
			Log.i("qywx", "loadmore result is:\n" + response);
			activity.onPageResponse(response);
		}
	}
}
