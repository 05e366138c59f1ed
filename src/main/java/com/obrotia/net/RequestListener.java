package com.obrotia.net;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.Request;

/**
 * 请求监听：记住所属请求，成功时收到响应字符串
 */
public class RequestListener extends Listener<Object> {

    private final Request<?> request;

    public RequestListener(Request<?> request) {
        this.request = request;
    }

    public Request<?> getRequest() {
        return request;
    }
}
