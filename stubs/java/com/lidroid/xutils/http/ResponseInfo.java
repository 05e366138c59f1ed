/*
 * Stand-in for the xUtils library (not served by a registry): the answer of an HTTP call, as named
 * by the library's request callback com.lidroid.xutils.http.callback.RequestCallBack.
 */
package com.lidroid.xutils.http;

/**
 * Holds nothing here; the xUtils class carries the result and the status code.
 */
public class ResponseInfo<T> {
}
