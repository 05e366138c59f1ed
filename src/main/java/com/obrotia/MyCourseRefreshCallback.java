/*
 * Network callback whose successful String body closes the loading dialog and, when it is
 * non-null, is logged and passed to the activity's onDeleteResult. An error closes the dialog and
 * shows the network-error toast.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class MyCourseRefreshCallback extends RequestListener {
        final MyCourseManagementActivity activity;

		MyCourseRefreshCallback(MyCourseManagementActivity a, Request request) {
            super(request);
            activity = a;
        }

        public void onRefreshResult(String result) {
        	activity.dismissLoadingDialog();
            if (result != null) {
                Log.i("xiaowei", "refresh or init result is:\n" + result);
                // The body is sent to onDeleteResult, unlike MyCourseInitCallback and
                // MyCourseLoadMoreCallback, which call onLoadResult.
                activity.onDeleteResult(result);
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
