/*
 * Network callback for the initial course load in MyCourseManagementActivity. A successful String
 * body closes the loading dialog and, when it is non-null, is logged and passed to onLoadResult.
 * An error closes the dialog and shows the network-error toast.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class MyCourseInitCallback extends RequestListener {
        final MyCourseManagementActivity activity;

		MyCourseInitCallback(MyCourseManagementActivity a, Request request) {
            super(request);
            activity = a;
        }

        public void onRefreshResult(String result) {
        	activity.dismissLoadingDialog();
            // A null body only closes the dialog, and courseList is not touched.
            if (result != null) {
                Log.i("xiaowei", "refresh or init result is:\n" + result);
                activity.onLoadResult(result);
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
