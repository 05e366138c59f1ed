/*
 * Receives a system informs page for a refresh or the initial load. Both outcomes dismiss the
 * loading dialog and queue message 20 so the list leaves its refreshing state. A non-null success
 * body goes to parseInformResponse, and an error shows a network-error toast.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class SystemInformsRefreshResponseListener extends RequestListener {
    final SystemInformsActivity activity;

    SystemInformsRefreshResponseListener(final SystemInformsActivity activity, final Request request) {
        super(request);
        this.activity = activity;
    }

    public void handleRefreshResult(String result) {
        activity.dismissLoadingDialog();
        // Message 20 is sent before the null check, so a null body still ends the refresh but
        // parses nothing.
        activity.handler.sendMessage(activity.handler.obtainMessage(20));
        if (result != null) {
            Log.i("devuser", "refresh or init result is:\n" + result);
            activity.parseInformResponse(result);
        }

    }


    @Override
    public void onError(NetroidError arg0) {
        activity.dismissLoadingDialog();
        activity.handler.sendMessage(activity.handler.obtainMessage(20));
        ToastUtil.showToast(activity,
                activity.getString(R.string.network_error));
    }

    @Override
    public void onSuccess(Object t) {
        handleRefreshResult((String) t);

    }
}
