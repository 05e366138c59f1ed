/*
 * Completes a login. On a successful envelope it copies the data fields into the app's UserInfo,
 * saves it, logs in to the chat client, shows a toast, broadcasts action_login_success and calls
 * the optional callback. Errors are parsed as ServerError to show the server's message, and the
 * page's loading dialog is closed once the request finishes.
 */
package com.obrotia.network;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.R;
import com.obrotia.callback.LoginCallback;
import com.obrotia.chat.core.ChatClient;
import com.obrotia.net.RequestListener;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.UserInfo;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.BaseUtils;
import com.obrotia.utils.ToastUtil;

import org.json.JSONObject;

class LoginListener extends RequestListener {
    final AccountApi owner;
    /**
     * Held only so that a processed form of it can be stored after success; the server reply does
     * not return it.
     */
    private final String password;
    private final LoginCallback callback;

    LoginListener(AccountApi owner, Request request, String password, LoginCallback callback) {
        super(request);
        this.owner=owner;
        this.password = password;
        this.callback = callback;
    }

    public void parseLoginResponse(String response) {
        // Without a context there is nothing to toast or broadcast from, so the reply is
        // discarded.
        if (owner.context == null)
            return;
        try {
            Logger.log("", "Login:onSuccess");
            BaseResponse baseRes = JSON.parseObject(response, BaseResponse.class);
            if (baseRes != null && baseRes.isSuccess()) {

                // The same string is parsed again with org.json so the data fields can be read by
                // name. getString throws when a key is missing, which lands in the catch below and
                // skips the toast, broadcast and callback.
                JSONObject data = new JSONObject(response).getJSONObject("data");
                if (data != null) {
                    UserInfo user = owner.app.getUserInfo();
                    user.setUserId(data.getString("userId"));
                    user.setUserType(data.getString("userType"));
                    user.setUsername(data.getString("username"));
                    user.setUserHeadImageUrl(data.getString("userHeadImageUrl"));
                    user.setRegisterStatus(data.getString("registerStatus"));
                    // This is the session id that AccountApi attaches to every later request
                    // except login.
                    user.setSessionId(data.getString("sessionId"));
                    // The password is stored after BaseUtils.processString, and that stored value
                    // is what the chat login below receives.
                    user.setPassword(BaseUtils.processString(password));
                    user.setSignature(data.getString("personalitySignature"));
                    owner.app.saveUserInfo(user);

                    ChatClient.login(user.getUserId(), user.getPassword());
                }

                ToastUtil.showToast(owner.context, owner.context
                        .getString(R.string.login_success));

                Intent intent = new Intent("action_login_success");
                owner.context.sendBroadcast(intent);

                if (callback != null) {
                    callback.onResult(baseRes);
                }
            } else {
                ToastUtil.showToast(owner.context, baseRes.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(NetroidError error) {
        // The base handling runs first, then the error text is tried as ServerError JSON. Text
        // that is not JSON falls into the catch and shows the generic network error instead.
        super.onError(error);
        String str = error.getMessage();
        try {
            ServerError se = JSON.parseObject(str, ServerError.class);
            if (se != null && se.failed)
            {
                ToastUtil.showToast(owner.context, se.getMessage());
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
        parseLoginResponse((String) response);
    }
}
