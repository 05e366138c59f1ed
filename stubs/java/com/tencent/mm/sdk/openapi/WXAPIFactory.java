/*
 * Stand-in for the WeChat open SDK (outside code, billing): makes the IWXAPI handle. Keeps, for a run
 * to read, the app ids registered (`registered`) and the requests sent (`sent`); none of them is paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {

    /** App ids registered with WeChat in this run, oldest first. */
    public static final List<String> registered = new CopyOnWriteArrayList<String>();

    /** Requests handed to WeChat in this run, oldest first; they stay unpaid. */
    public static final List<BaseReq> sent = new CopyOnWriteArrayList<BaseReq>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The context and appId are ignored; only the id given to registerApp is kept.
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                registered.add(id);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                sent.add(req);
                return true;
            }
        };
    }
}
