/*
 * Network callback for loading another page of MyCrowdfundingActivity's list. A successful String
 * body closes the loading dialog and, when it is non-null, is logged and passed to onLoadResult.
 * An error closes the dialog and shows the network-error toast.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class MyCrowdfundingLoadMoreCallback extends RequestListener {
		final MyCrowdfundingActivity activity;

		MyCrowdfundingLoadMoreCallback(MyCrowdfundingActivity a, Request request) {
			super(request);
			activity = a;
		}

		public void onLoadMoreResult(String result) {
			activity.dismissLoadingDialog();
			if (result != null) {
				Log.i("xiaowei", "loadmore result is:\n" + result);
				// Whether this page replaces or extends raiseList depends on the requestStatus set
				// before the request.
				activity.onLoadResult(result);
			}
		}

		@Override
		public void onError(NetroidError error) {
			activity.dismissLoadingDialog();
			ToastUtil.showToast(activity, activity.getString(R.string.network_error));
		}
		@Override
		public void onSuccess(Object response) {
			onLoadMoreResult((String)response);
		}
	}
