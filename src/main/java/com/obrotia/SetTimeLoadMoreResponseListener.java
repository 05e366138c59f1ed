/*
 * Receives a load-more page of set-time orders. On success it dismisses the loading dialog and
 * passes a non-null body to parseOrderResponse. On error it dismisses the dialog, ends the list's
 * refresh state and toasts a network error.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class SetTimeLoadMoreResponseListener extends RequestListener {
    final SetTimeActivity activity;

    SetTimeLoadMoreResponseListener(final SetTimeActivity activity, final Request request) {
        super(request);
        this.activity = activity;
    }

    public void handleLoadMoreResult(String result) {
            activity.dismissLoadingDialog();
            // Unlike onError, the success path does not call onRefreshComplete itself.
            if (result != null) {
                Log.i("devuser", "loadmore result is:\n" + result);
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
        handleLoadMoreResult((String) t);
    }
}
