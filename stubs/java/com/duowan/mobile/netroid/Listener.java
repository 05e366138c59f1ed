/*
 * Stand-in for the netroid HTTP library (not served by a registry): the callback a request reports to.
 */
package com.duowan.mobile.netroid;

public abstract class Listener<T> {

    public void onPreExecute() {
    }

    public void onFinish() {
    }

    public void onSuccess(T response) {
    }

    public void onError(NetroidError error) {
    }
}
