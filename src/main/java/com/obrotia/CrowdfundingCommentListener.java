/*
 * Network listener for CrowdfundingDetailActivity's leave-message request. A non-null String reply
 * is logged, then passed with the activity to the static dispatchLeaveMessages, and only then is
 * the loading dialog dismissed. A network error dismisses the dialog and shows a toast.
 */
package com.obrotia;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

class CrowdfundingCommentListener extends RequestListener {
    final CrowdfundingDetailActivity activity;

    CrowdfundingCommentListener(CrowdfundingDetailActivity activity,
            Request request) {
        super(request);
        this.activity = activity;
    }

    public void handleResult(String result) {
        if (result != null) {
            Logger.log("",
                    "COMMON_COMMENT_DETAIL_URL>>>>>>>>>>>>" + result);
            // The static helper is given the activity explicitly and runs before the dialog
            // closes.
            CrowdfundingDetailActivity.dispatchLeaveMessages(activity, result);
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(NetroidError error) {
        activity.dismissLoadingDialog();
        ToastUtil.showToast(activity,
                activity
                        .getString(R.string.network_error));
    }

    @Override
    public void onSuccess(Object response) {
        // The cast requires the request to deliver a String body.
        handleResult((String) response);
    }
}
