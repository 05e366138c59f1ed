/*
 * Network callback for a load-more request from MoreCommentActivity. On success the response is
 * cast to a String, the loading dialog is dismissed and non-null text is logged and passed to
 * parseResponse. On error the dialog is dismissed and the network-error toast is shown.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class MoreCommentLoadMoreCallback extends RequestListener {
		final MoreCommentActivity activity;

		MoreCommentLoadMoreCallback(MoreCommentActivity a, Request request) {
			super(request);
			activity = a;
		}

		public void onLoadMoreResult(String result) {
			activity.dismissLoadingDialog();
			if (result != null) {
				Log.i("xiaowei", "loadmore result is:\n" + result);
				activity.parseResponse(result);
			}
		}

		@Override
		public void onError(NetroidError error) {
			activity.dismissLoadingDialog();
			ToastUtil.showToast(activity, activity.getString(R.string.network_error));
		}
		@Override
		public void onSuccess(Object response) {
			// The cast assumes the request delivers a String body, and any other type throws
			// ClassCastException here.
			onLoadMoreResult((String)response);
		}
	}
