/*
 * Handles the verification-code reply from AccountApi.sendRandCode with toasts only; there is no
 * Handler, so the calling screen receives no message. The page's loading dialog is closed after
 * either outcome.
 */
package com.obrotia.network;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.R;
import com.obrotia.net.RequestListener;
import com.obrotia.pojo.UserInfo;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.ToastUtil;

class SendCodeListener extends RequestListener {
    final AccountApi owner;

    SendCodeListener(AccountApi owner, Request request) {
        super(request);
        this.owner = owner;
    }

    public void parseSendCodeResponse(String response) {
        try {
            Log.i("", "Get Vertify code:onSuccess " + response);
            // The reply is mapped onto UserInfo only to check that it parses, so any non-null
            // result counts as a sent code, whatever the reply contains.
            UserInfo user = JSON.parseObject(response, UserInfo.class);
            if (user != null) {
                ToastUtil.showToast(owner.context, owner.context
                        .getString(R.string.get_vertifycode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(NetroidError error) {
        super.onError(error);
        // A flagged ErrorResponse toasts the server's message. Unparseable text toasts the generic
        // network error, and JSON without the flag shows nothing.
        String str = error.getMessage();
        try {
            ErrorResponse e = JSON.parseObject(str, ErrorResponse.class);
            if (e != null && e.isError())
            {
                ToastUtil.showToast(owner.context, e.getMessage());
            }
        }
        catch (Exception e)
        {
            ToastUtil.showLongToast(owner.context, owner.context.getString(R.string.network_error));
        }
    }

    @Override
    public void onFinish() {
        // 无论成功失败都关闭所在页面的加载框
        if (owner.context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) owner.context).dismissLoadingDialog();
        }
    }

    @Override
    public void onSuccess(Object response) {
        parseSendCodeResponse((String) response);
    }
}
