/*
 * Receives the server reply to a teaching concept request. On success it dismisses the loading
 * dialog and passes a non-null body to the activity's handleResult. On error it dismisses the
 * dialog and shows a network-error toast.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class TeachingConceptResponseListener extends RequestListener {
    final TeachingConceptActivity activity;

    TeachingConceptResponseListener(final TeachingConceptActivity activity,
                                    final Request request) {
        super(request);
        this.activity = activity;
    }

    public void handleTeachingConceptResult(String result) {
        activity.dismissLoadingDialog();
        // A null body dismisses the dialog without calling handleResult, so the user gets no
        // message on that path.
        if (result != null) {
            Log.i("devuser", "result is:\n" + result);
            activity.handleResult(result);
        }
    }

    @Override
    public void onError(NetroidError arg0) {
        activity.dismissLoadingDialog();
        ToastUtil.showToast(activity,
                activity.getString(R.string.network_error));
    }

    @Override
    public void onSuccess(Object t) {
        handleTeachingConceptResult((String) t);
    }
}
