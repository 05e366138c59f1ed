/*
 * Network listener for HelpAndFeedbackActivity's submit request. It always dismisses the loading
 * dialog first. On success it logs the reply tagged with the activity's class name and passes
 * non-null text to onSubmitResponse. On error it shows the network-error toast.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class HelpFeedbackListener extends RequestListener {

    final HelpAndFeedbackActivity activity;

    HelpFeedbackListener(HelpAndFeedbackActivity activity, Request request) {
        super(request);
        this.activity = activity;
    }

    public void handleResult(String result) {
        // Dismissing before the null check means a null reply still closes the dialog.
        activity.dismissLoadingDialog();
        if (result != null) {
            Log.i("testuser", activity.getLocalClassName() + " result is:\n" + result);
            activity.onSubmitResponse(result);
        }
    }

    @Override
    public void onError(NetroidError error) {
        activity.dismissLoadingDialog();
        ToastUtil.showToast(activity, activity.getString(R.string.network_error));
    }

    @Override
    public void onSuccess(Object response) {
        handleResult((String) response);
    }

}
