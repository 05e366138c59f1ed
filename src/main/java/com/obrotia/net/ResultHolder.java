/*
 * A BaseResult that also carries one data value of type T.
 */
package com.obrotia.net;

/**
 * 携带 data 的请求结果
 */
public class ResultHolder<T> extends BaseResult {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
