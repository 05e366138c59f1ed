/*
 * Handles the netroid refresh or first-load request for completed orders, calling the fragment's
 * finishActivity first on both paths. On success the response is cast to String and handed to
 * onOrdersResponse. On error the list leaves its refreshing state and a network-error toast is
 * shown.
 */
package com.obrotia.fragment;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.R;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class HasCompletedOrderRefreshCallback extends RequestListener {
	final HasCompletedOrderFragment fragment;

	HasCompletedOrderRefreshCallback(HasCompletedOrderFragment fragment,
			Request request) {
		super(request);
		this.fragment = fragment;
	}

	public void handleRefreshResult(String jsonObject) {
		fragment.finishActivity();
		// A null body is skipped, so onOrdersResponse only ever receives a string.
		if (jsonObject != null) {
			Log.i("xiaowei", "refresh or init result is:\n" + jsonObject);
			fragment.onOrdersResponse(jsonObject);
		}
	}

	@Override
	public void onError(NetroidError error) {
		fragment.finishActivity();
		// Without this the list would stay in its refreshing state after a failed request.
		fragment.listView.onRefreshComplete();
		ToastUtil.showToast(fragment.activity,
				fragment.getString(R.string.network_error));
	}

	@Override
	public void onSuccess(Object response) {
		handleRefreshResult((String) response);

	}
}
