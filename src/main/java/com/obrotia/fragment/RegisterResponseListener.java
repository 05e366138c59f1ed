/*
 * Handles the registration reply for a RegisterFragment. On success it fills the app's stored
 * UserInfo from the data object, saves it, logs into ChatClient and opens
 * RegisterDetailedInformationActivity. On a failed reply or transport error it shows the server's
 * message as a toast. onFinish dismisses the loading dialog.
 */
package com.obrotia.fragment;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.RegisterDetailedInformationActivity;
import com.obrotia.R;
import com.obrotia.chat.core.ChatClient;
import com.obrotia.network.ErrorResponse;
import com.obrotia.net.RequestListener;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.UserInfo;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.BaseUtils;
import com.obrotia.utils.ToastUtil;

import org.json.JSONObject;

class RegisterResponseListener extends RequestListener {
    final RegisterFragment fragment;
    /**
     * The raw password typed at registration. It is stored and sent to chat login only after
     * BaseUtils.processString.
     */
    private final String password;

    RegisterResponseListener(RegisterFragment fragment, Request<?> request, String password) {
        super(request);
        this.fragment = fragment;
        this.password = password;
    }

    public void handleResponse(String response) {
        try {
            Log.i("", "Register:onSuccess");
            // The reply is parsed twice: BaseResponse decides success, and an org.json JSONObject
            // reads the nested data fields.
            BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
            JSONObject responseJson = new JSONObject(response);
            if(baseResponse.isSuccess()) {
                JSONObject data = responseJson.getJSONObject("data");
                ToastUtil.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.register_success));
                UserInfo userInfo = this.fragment.app.getUserInfo();
                // getString throws if userId, username or sessionId is missing. The catch then
                // prints the error after the success toast has already shown, and nothing is saved
                // or launched.
                userInfo.setUserId(data.getString("userId"));
                userInfo.setUsername(data.getString("username"));
                userInfo.setSessionId(data.getString("sessionId"));
                userInfo.setUserType(this.fragment.userType);
                userInfo.setPassword(BaseUtils.processString(this.password));
                this.fragment.app.saveUserInfo(userInfo);
                // ChatClient.login receives the processed password read back from userInfo, not
                // the raw one.
                ChatClient.login(userInfo.getUserId(), userInfo.getPassword());
                Intent intent = new Intent();
                intent.setClass(this.fragment.getActivity(), RegisterDetailedInformationActivity.class);
                intent.putExtra("register_user_detail_info", true);
                this.fragment.startActivity(intent);
            } else {
                ToastUtil.showToast(this.fragment.getActivity(), baseResponse.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onError(NetroidError error) {
        super.onError(error);
        String errorString = error.getMessage();
        try {
            // 解析错误信息，并显示
            ErrorResponse errorResponse = JSON.parseObject(errorString, ErrorResponse.class);
            if (errorResponse != null && errorResponse.isError()) {
                ToastUtil.showToast(fragment.getActivity(), errorResponse.getMessage());
            }
        } catch (Exception e) {
            ToastUtil.showLongToast(fragment.getActivity(), fragment.getString(R.string.network_error));
        }
    }

    public void onSuccess(Object response) {
        this.handleResponse((String)response);
    }

    /**
     * Dismisses the host's loading dialog. The cast requires the fragment to be attached to a
     * BaseFragmentActivity.
     */
    public void onFinish() {
        ((BaseFragmentActivity) this.fragment.getActivity()).dismissLoadingDialog();
    }
}
