/*
 * Handles a HereCourseFragment schedule request. A successful response string goes to the
 * fragment's handleCourseResponse, together with the isRefresh flag fixed at construction. Every
 * path through both callbacks dismisses the loading dialog. That includes the early returns for a
 * detached fragment or a null body.
 */
package com.obrotia.fragment;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.R;
import com.obrotia.net.RequestListener;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

class HereCourseScheduleCallback extends RequestListener {
	final HereCourseFragment fragment;
	/**
	 * Passed through unchanged to handleCourseResponse.
	 */
	private final boolean isRefresh;

	HereCourseScheduleCallback(HereCourseFragment fragment,
			Request request, boolean isRefresh) {
		super(request);
		this.fragment = fragment;
		this.isRefresh = isRefresh;

	}

	public void handleCourseResponse(String jsonObject) {
		Log.i("tage", "课程" + jsonObject);
		// A fragment without an activity is not asked to handle the response; only the dialog is
		// closed.
		if (fragment.getActivity() == null) {
			fragment.dismissLoadingDialog();
			return;
		}
		// A null body returns here, so handleCourseResponse is never called with null.
		if (jsonObject == null) {
			fragment.dismissLoadingDialog();
			return;
		}
		Logger.log("", "USER_COURSE_SCHEDULES_URL: " + jsonObject);
		Log.d("tagee", jsonObject);
		fragment.handleCourseResponse(jsonObject, isRefresh);
		// Dismissed after handling, so the dialog stays up while the fragment processes the
		// response.
		fragment.dismissLoadingDialog();
	}

	@Override
	public void onError(NetroidError error) {
		fragment.dismissLoadingDialog();
		// The toast needs an activity, so it is skipped when the fragment is detached.
		if (fragment.getActivity() != null) {
			ToastUtil.showToast(fragment.getActivity(),
					fragment.getString(R.string.network_error));
		}

	}

	@Override
	public void onSuccess(Object response) {
		handleCourseResponse((String) response);

	}
}
