/*
 * Receives the server reply to adding a teacher to the collection. On success it dismisses the
 * loading dialog and passes a non-null body to the activity's onAddCollectionResult. On error it
 * dismisses the dialog and toasts a network error.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class TeacherDetailsAddResponseListener extends RequestListener {
	final TeacherDetailsActivity activity;

	TeacherDetailsAddResponseListener(final TeacherDetailsActivity activity,
			final Request request) {
		super(request);
		this.activity = activity;
	}

	public void handleAddResult(String result) {
		activity.dismissLoadingDialog();
		// A null body only dismisses the dialog, and onAddCollectionResult is not called.
		if (result != null) {
			Log.i("devuser", "add result is:\n" + result);
			activity.onAddCollectionResult(result);
		}

	}

	@Override
	public void onError(NetroidError arg0) {
		activity.dismissLoadingDialog();
		ToastUtil.showToast(activity,
				activity.getString(R.string.network_error));
	}

	@Override
	public void onSuccess(Object t) {
		handleAddResult((String) t);

	}
}
