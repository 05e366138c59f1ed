/*
 * Builds a POST request carrying the logged-in user's session ID, attaches the given listener and
 * sends it at once if a connection is available.
 */
package com.obrotia.net;

import android.app.Activity;

import com.duowan.mobile.netroid.Request;
import com.obrotia.MyApplication;

import java.util.Map;

/**
 * 建立并发送带会话的POST请求
 */
public class RequestFactory {

    public static SessionStringRequest createDefault(Activity activity, String url,
            Map<String, String> params, JsonResultListener<?> listener) {
        SessionStringRequest request = new SessionStringRequest(Request.Method.POST, url, params, null);
        request.addHeader("Accept-Encoding", "*");
        // The application must be MyApplication and must already hold user info, because both are
        // read before anything is sent.
        request.setSessionId(((MyApplication) activity.getApplication()).getUserInfo().getSessionId());
        // The listener is attached here because the constructor received null.
        request.setListener(listener);
        request.sendIfConnected(activity);
        return request;
    }
}
