/*
 * Abstract callback for one HTTP request: subclasses must handle success, which arrives as a typed
 * ResponseInfo, and failure, which arrives as an HttpException plus a message, while the start,
 * cancel and progress hooks are optional no-ops.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    private int rate;

    private String requestUrl;

    // Never reports a value below 200
    public final int getRate() {
        // Example: a rate of 0 returns 200, and a rate of 500 returns 500 unchanged.
        if (this.rate >= 200) {
            return this.rate;
        }
        return 200;
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException exception, String message);

    public final void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void onStart() {
    }

    public void onCancelled() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }
}
