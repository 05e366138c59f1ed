/*
 * Forwards the leave-message reply to the caller's Handler without parsing it: what 3 with the raw
 * string on success, what 4 with the error message on failure.
 */
package com.obrotia.network;

import android.os.Handler;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.R;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class LeaveMessageListener extends RequestListener {
    final AccountApi owner;
    private final Handler handler;

    LeaveMessageListener(AccountApi owner, Request request, Handler handler) {
        super(request);
        this.owner = owner;
        this.handler = handler;
    }

    public void notifyLeaveMessage(String response)
    {
        owner.postMessage(handler, 3, response);
    }

    @Override
    public void onError(NetroidError error) {
        // A null error message makes postMessage send nothing, but the toast below is still shown.
        owner.postMessage(handler, 4, error.getMessage());
        ToastUtil.showToast(owner.context, owner.context.getString(R.string.network_error));
    }

    @Override
    public void onSuccess(Object response) {
        notifyLeaveMessage((String) response);
    }
}
