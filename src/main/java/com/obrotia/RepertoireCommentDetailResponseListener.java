/*
 * Receives the comment list for the repertoire detail screen. On success it logs the body, passes
 * it to the activity's parseLeaveMessages and then dismisses the loading dialog. On error it
 * dismisses the dialog and shows a network-error toast.
 */
package com.obrotia;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

class RepertoireCommentDetailResponseListener extends RequestListener {

    final RepertoireDetailActivity activity;

    RepertoireCommentDetailResponseListener(final RepertoireDetailActivity activity, final Request request) {
        super(request);
        this.activity = activity;
    }

    public void handleRepertoireCommentDetail(String t) {
        // A null body skips parsing and also leaves the loading dialog showing.
        if (t != null) {
            Logger.log("", "REPERTOIRE_COMMENT_DETAIL_URL>>>>>>>>>>>>"
                    + t);
            activity.parseLeaveMessages(t);
            activity.dismissLoadingDialog();

        }
    }

    @Override
    public void onError(NetroidError error) {
        activity.dismissLoadingDialog();
        ToastUtil.showToast(activity,
                activity.getString(R.string.network_error));
    }

    @Override
    public void onSuccess(Object t) {
        handleRepertoireCommentDetail((String) t);

    }
}
