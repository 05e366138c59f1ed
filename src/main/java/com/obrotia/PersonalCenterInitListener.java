/*
 * Receives the user detail reply for the personal center fragment. Both outcomes dismiss the
 * fragment's loading dialog first. A non-null body is logged and passed to
 * handleUserDetailResponse, while errors show a network-error toast.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class PersonalCenterInitListener extends RequestListener {
	
	final PersonalCenterFragment fragment;

	PersonalCenterInitListener(PersonalCenterFragment fragment, Request<?> request) {
		super(request);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object response) {
		handlePersonalCenterResult((String) response);
	}

	@Override
	public void onError(NetroidError error) {
		fragment.dismissLoadingDialog();
		// The toast uses the fragment's host activity as its context.
		ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.network_error));
	}
	
	public void handlePersonalCenterResult(String response) {
		fragment.dismissLoadingDialog();
		if (response != null) {
			Log.i("qywx", "personal center result is:\n" + response);
			fragment.handleUserDetailResponse(response);
		}
	}
}
