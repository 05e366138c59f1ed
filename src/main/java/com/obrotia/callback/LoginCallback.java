/*
 * Callback interface that receives login result data as an untyped Object.
 */
package com.obrotia.callback;

/**
 * 登录成功回调
 */
public interface LoginCallback {

    void onResult(Object data);
}
