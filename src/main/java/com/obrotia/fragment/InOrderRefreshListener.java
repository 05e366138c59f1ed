/*
 * Callback for InTheOrderFragment's refresh or initial request. A non-null response text is logged
 * and passed to the fragment's handleResult, the same entry point load-more uses. Both paths first
 * call finishActivity.
 */
package com.obrotia.fragment;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.R;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class InOrderRefreshListener extends RequestListener {
    final InTheOrderFragment fragment;

    InOrderRefreshListener(InTheOrderFragment fragment, Request<?> request) {
        super(request);
        this.fragment = fragment;
    }

    public void handleResult(String result) {
        this.fragment.finishActivity();
        if(null != result) {
            Log.i("devlog", "refresh or init result is:\n" + result);
            this.fragment.handleResult(result);
        }

    }

    /**
     * The pull indicator is stopped here because no result will reach handleResult. The toast then
     * reports the network error.
     */
    public void onError(NetroidError error) {
        this.fragment.finishActivity();
        this.fragment.listView.onRefreshComplete();
        ToastUtil.showToast(this.fragment.activity, this.fragment.getString(R.string.network_error));
    }

    public void onSuccess(Object response) {
        this.handleResult((String)response);
    }
}
