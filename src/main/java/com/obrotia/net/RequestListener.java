/*
 * A Netroid Listener over Object responses, built from a request.
 */
package com.obrotia.net;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.Request;

/**
 * 请求监听：成功时收到响应字符串
 */
public class RequestListener extends Listener<Object> {

    public RequestListener(Request<?> request) {
    }
}
