/*
 * Reports the result of a password reset to the caller's Handler: what 1 with the raw reply when
 * it parses, or what 2 with no object when the error text parses as an ErrorResponse whose flag is
 * set.
 */
package com.obrotia.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.R;
import com.obrotia.net.RequestListener;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.utils.ToastUtil;

class ResetPasswordListener extends RequestListener {
    final AccountApi owner;
    private final Handler handler;

    ResetPasswordListener(AccountApi owner, Request request, Handler handler) {
        super(request);
        this.owner = owner;
        this.handler = handler;
    }

    public void parseResetResponse(String response)
    {
        try {
            Log.i("", "getback password:onSuccess " + response);
            // The reply is parsed only to confirm that it is a readable envelope. Its code is not
            // checked, so the handler receives the raw string and has to inspect the outcome
            // itself.
            BaseResponse result = JSON.parseObject(response,
                    BaseResponse.class);
            if (result != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = response.toString();
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(NetroidError error) {
        super.onError(error);
        // Error text that is not ErrorResponse JSON lands in the catch and shows the generic
        // network error. JSON without the error flag shows nothing and sends no message.
        String str = error.getMessage();
        try {
            ErrorResponse e = JSON.parseObject(str, ErrorResponse.class);
            if (e != null && e.isError())
            {
                ToastUtil.showToast(owner.context, e.getMessage());
                // Sent directly rather than through postMessage, which would drop a message that
                // carries no object.
                Message msg = Message.obtain();
                msg.what = 2;

                handler.sendMessage(msg);
            }
        }
        catch (Exception e)
        {
            ToastUtil.showLongToast(owner.context, owner.context.getString(R.string.network_error));
        }
    }

    @Override
    public void onSuccess(Object response)
    {
        parseResetResponse((String) response);
    }
}
