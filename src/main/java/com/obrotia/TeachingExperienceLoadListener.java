/*
 * Receives the reply to TeachingExperienceActivity's load request. A failure hides the loading
 * dialog and shows the network-error toast. A success passes the String body to handleResult.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class TeachingExperienceLoadListener extends RequestListener {
	final TeachingExperienceActivity activity;

	TeachingExperienceLoadListener(TeachingExperienceActivity activity,
			Request request) {
		super(request);
		this.activity =activity;
	}

	@Override
	public void onError(NetroidError error) {
		activity.dismissLoadingDialog();
		ToastUtil.showToast(activity, activity.getString(R.string.network_error));
	}

	@Override
	public void onSuccess(Object response) {
		String result = (String) response;
		handleLoadResponse(result);
	}

	/**
	 * The dialog closes before the null check, so a null body still clears it but is neither
	 * logged nor handled.
	 */
	public void handleLoadResponse(String result) {
		activity.dismissLoadingDialog();
		if (result != null) {
			Log.i("zhangsan", "result is:\n" + result);
			activity.handleResult(result);
		}
	}
}
