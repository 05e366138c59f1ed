/*
 * Receives a load-more page of system informs. Both the success and error paths dismiss the
 * loading dialog and queue handler message 20 to end the list refresh. On success a non-null body
 * goes to parseInformResponse; on error a network-error toast is shown.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class SystemInformsLoadMoreResponseListener extends RequestListener {
    final SystemInformsActivity activity;

    SystemInformsLoadMoreResponseListener(final SystemInformsActivity activity, final Request request) {
        super(request);
        this.activity = activity;
    }

    public void handleLoadMoreResult(String result) {
            activity.dismissLoadingDialog();
            // Message 20 is queued before parsing, so the refresh indicator is released even when
            // the body is null. The message runs later, when the handler's looper processes it.
            activity.handler.sendMessage(activity.handler.obtainMessage(20));
            if (result != null) {
                Log.i("devuser", "loadmore result is:\n" + result);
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
        handleLoadMoreResult((String) t);
    }
}
