/*
 * Receives the repertoire detail body. On success it logs the string, has the activity's
 * parseRepertoire fill its views, dismisses the loading dialog and shows detailView. On error it
 * dismisses the dialog and toasts a network error.
 */
package com.obrotia;

import android.view.View;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

class RepertoireDetailResponseListener extends RequestListener {
    final RepertoireDetailActivity activity;

    RepertoireDetailResponseListener(final RepertoireDetailActivity activity, final Request request) {
        super(request);
        this.activity = activity;
    }

    public void handleRepertoireDetail(String t) {

        // A null body does nothing here, leaving the dialog up and detailView at whatever
        // visibility it had before.
        if (t != null) {
            Logger.log("", "REPERTOIRE_DETAIL_URL>>>>>>>>>>>>" + t);
            activity.parseRepertoire(t);

            activity.dismissLoadingDialog();
            // detailView becomes visible only after parseRepertoire has filled it.
            activity.detailView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(NetroidError arg0) {
        activity.dismissLoadingDialog();
        ToastUtil.showToast(activity, activity.getString(R.string.network_error));
    }

    @Override
    public void onSuccess(Object t) {
        handleRepertoireDetail((String) t);
    }

}
