/*
 * Network callback for the first-page or refresh request from MoreCommentActivity. A successful
 * response is cast to a String and handed to onRefreshResult, which closes the loading dialog and
 * passes non-null text to parseResponse. A failure closes the same dialog and shows the
 * network-error toast.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class MoreCommentRefreshCallback extends RequestListener {
        final MoreCommentActivity activity;

		MoreCommentRefreshCallback(MoreCommentActivity a, Request request) {
            super(request);
            activity = a;
        }

        public void onRefreshResult(String result) {
        	activity.dismissLoadingDialog();
            // A null body skips parsing, so the list is left as it was even though the dialog has
            // already been closed.
            if (result != null) {
                Log.i("xiaowei", "refresh or init result is:\n" + result);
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
			onRefreshResult((String)response);
		}
    }
