/*
 * Receives the reply to a comment-list request for ActivityDetailActivity. A network failure hides
 * the loading dialog and shows the network-error toast. A success casts the body to String and
 * hands it on for parsing.
 */
package com.obrotia;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

class ActivityDetailCommentListener extends RequestListener {
	final ActivityDetailActivity activity;

	ActivityDetailCommentListener(ActivityDetailActivity activity,
			Request request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onError(NetroidError error) {
		activity.dismissLoadingDialog();
		ToastUtil.showToast(activity, activity.getString(R.string.network_error));
	}

	@Override
	public void onSuccess(Object response) {
		handleCommentResponse((String) response);
	}

	/**
	 * A null body runs nothing, so the loading dialog stays up. Otherwise the messages are parsed
	 * before the dialog is hidden.
	 */
	public void handleCommentResponse(String result) {
		if (result != null) {
			Logger.log("", "COMMON_COMMENT_DETAIL_URL>>>>>>>>>>>>"
					+ result);
			activity.parseLeaveMessages(result);
			activity.dismissLoadingDialog();
		}
	}
}
