/*
 * Receives the server reply to removing a teacher from the collection. On success it dismisses the
 * loading dialog and passes a non-null body to onDeleteCollectionResult. On error it dismisses the
 * dialog and shows a network-error toast, and no collection state is changed here.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class TeacherDetailsDeleteResponseListener extends
        RequestListener {
    final TeacherDetailsActivity activity;

	TeacherDetailsDeleteResponseListener(
			final TeacherDetailsActivity activity, final Request request) {
        super(request);
        this.activity = activity;
    }

    public void handleDeleteResult(String result) {
		activity.dismissLoadingDialog();
		// A null body only dismisses the dialog, and onDeleteCollectionResult is not called.
		if (result != null) {
			Log.i("devuser", "delete result is:\n" + result);
			activity.onDeleteCollectionResult(result);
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
        handleDeleteResult((String) t);

    }
}
