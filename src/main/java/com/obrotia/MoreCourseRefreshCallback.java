/*
 * Network callback for the first-page or refresh request from MoreCourseActivity. On success the
 * body is cast to a String, the loading dialog is closed and non-null text is logged and parsed by
 * parseResponse. On failure the dialog is closed and a network-error toast is shown.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class MoreCourseRefreshCallback extends RequestListener {
        final MoreCourseActivity activity;

		MoreCourseRefreshCallback(MoreCourseActivity a, Request request) {
            super(request);
            activity = a;
        }

        public void onRefreshResult(String result) {
        	activity.dismissLoadingDialog();
            // When the body is null nothing is parsed, so the courses already shown stay while the
            // dialog is gone.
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
