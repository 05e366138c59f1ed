/*
 * Receives a set-time order page for a refresh or the initial load. On success it dismisses the
 * loading dialog and passes a non-null body to parseOrderResponse. On error it dismisses the
 * dialog, ends the list's refresh state and toasts a network error.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class SetTimeRefreshResponseListener extends RequestListener {
    final SetTimeActivity activity;

    SetTimeRefreshResponseListener(final SetTimeActivity activity, final Request request) {
        super(request);
        this.activity = activity;
    }

    public void handleRefreshResult(String result) {
            activity.dismissLoadingDialog();
            // A null body skips parsing, and this path never calls onRefreshComplete.
            if (result != null) {
                Log.i("devuser", "refresh or init result is:\n" + result);
                activity.parseOrderResponse(result);
            }

    }


    @Override
    public void onError(NetroidError arg0) {
        activity.dismissLoadingDialog();
        activity.listView.onRefreshComplete();
        ToastUtil.showToast(activity,
                activity.getString(R.string.network_error));
    }

    @Override
    public void onSuccess(Object t) {
        handleRefreshResult((String) t);
    }
}
