/*
 * Stand-in for the WeChat open SDK (outside code, billing): the app's handle on WeChat. No WeChat app
 * is here, so nothing is ever paid: registerApp keeps the app id, sendReq keeps the request in
 * WXAPIFactory.sent and answers true (handed on), and no payment result ever comes back.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
