/*
 * Handles the reply to AccountApi.addCollection: it checks the response envelope, extracts the
 * data object as a CaptionHolder and posts the result to the caller's Handler through the owner's
 * postMessage.
 */
package com.obrotia.network;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.R;
import com.obrotia.net.RequestListener;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.CaptionHolder;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

import org.json.JSONObject;

class AddCollectionListener extends RequestListener {
    final AccountApi owner;
    private final Handler handler;

    AddCollectionListener(AccountApi owner, Request request, Handler handler) {
        super(request);
        this.owner = owner;
        this.handler = handler;
    }

    public void parseCollectionResponse(String response)
    {
        // A missing context posts what 8 before the reply is read at all; a null reply, by
        // contrast, is dropped without any message.
        if (owner.context == null)
        {
            owner.postMessage(handler, 8, "");
            return;
        }

        if (response == null)
            return;
        Logger.log("", "ADD_COLLECTION_URL: " + response);
        try {
            BaseResponse baseRes = JSON.parseObject(response, BaseResponse.class);
            // Success needs a code of exactly "0" and a non-null data field; anything else posts
            // what 8 with an empty string, since postMessage drops null objects.
            if (baseRes.getCode() == null || !baseRes.getCode().equals("0") || baseRes.getData() == null) {
                owner.postMessage(handler, 8, "");
                return;
            }

            // The reply is parsed a second time with org.json to pull out the raw data text, which
            // fastjson then maps onto CaptionHolder.
            CaptionHolder obj = JSON.parseObject(new JSONObject(response).getString("data"),
                    CaptionHolder.class);
            owner.postMessage(handler, 7, obj);

        } catch (Exception e) {
            // A parse failure sends no message, so the handler hears nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(NetroidError error) {
        // Network errors only show a toast; no message reaches the handler.
        if (owner.context != null)
            ToastUtil.showToast(owner.context, owner.context.getString(R.string.network_error));
    }

    @Override
    public void onSuccess(Object response) {
        parseCollectionResponse((String) response);
    }
}
