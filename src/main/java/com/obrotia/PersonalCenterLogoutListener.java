package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

/**
 * Receives the logout reply for the personal center fragment. Both outcomes dismiss the loading
 * dialog first. A non-null body is logged and passed to handleLogoutResponse; errors show a
 * network-error toast through the host activity.
 */
class PersonalCenterLogoutListener extends RequestListener {
	
	final PersonalCenterFragment fragment;
	
	PersonalCenterLogoutListener(PersonalCenterFragment fragment, Request<?> request) {
		super(request);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object response) {
		handleLogoutResult((String) response);
	}

	@Override
	public void onError(NetroidError error) {
		fragment.dismissLoadingDialog();
		ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.network_error));
	}
	
	public void handleLogoutResult(String response) {
		fragment.dismissLoadingDialog();
		// A null body leaves the logout state to the fragment unchanged.
		if (response != null) {
			Log.i("qywx", "logout result is:\n" + response);
			fragment.handleLogoutResponse(response);
		}
	}
}
