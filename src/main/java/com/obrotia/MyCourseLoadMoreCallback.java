/*
 * Network callback for loading a further page of MyCourseManagementActivity's courses. A
 * successful String body closes the loading dialog and, when it is non-null, goes to onLoadResult.
 * An error closes the dialog and shows the network-error toast.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class MyCourseLoadMoreCallback extends RequestListener {
		final MyCourseManagementActivity activity;

		MyCourseLoadMoreCallback(MyCourseManagementActivity a, Request request) {
			super(request);
			activity = a;
		}

		public void onLoadMoreResult(String result) {
			activity.dismissLoadingDialog();
			if (result != null) {
				Log.i("xiaowei", "loadmore result is:\n" + result);
				// Both this and the init callback pass results to onLoadResult, and requestStatus
				// decides whether the page replaces the list or is appended to it.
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
