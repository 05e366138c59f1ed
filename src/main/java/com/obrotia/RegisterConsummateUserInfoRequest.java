/*
 * Listener for the user info request made from RegisterConsummateActivity. A successful reply
 * carries a data object with a userDetail JSON string. When the code is "0", the detail's id, real
 * name, user type and head image fields are copied into the stored user info, which is then saved.
 * Errors show the server's message, or a network error toast when the error text cannot be parsed.
 */
package com.obrotia;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.network.ErrorResponse;
import com.obrotia.net.RequestListener;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.UserDetail;
import com.obrotia.utils.ToastUtil;

import org.json.JSONObject;

class RegisterConsummateUserInfoRequest extends RequestListener {

	final RegisterConsummateActivity activity;

	RegisterConsummateUserInfoRequest(RegisterConsummateActivity activity,
			Request paramRequest) {
		super(paramRequest);
		this.activity = activity;
	}

	public void handleResponse(String paramString) {
		try {
			Log.i("", "LOAD_USERINFO_URL>>>>>>> " + paramString);
			BaseResponse localBaseResponse = JSON.parseObject(
					paramString, BaseResponse.class);

			String data = localBaseResponse.getData();
			if ((localBaseResponse != null) && (localBaseResponse.isSuccess())) {
				// new JSONObject throws on null or malformed data, and getString throws when
				// userDetail is missing. Either exception is caught and only printed, so no
				// refresh happens.
				JSONObject dataObject = new JSONObject(data);
				String userDetailString = dataObject
						.getString("userDetail");
				UserDetail userDetail = JSON
						.parseObject(userDetailString, UserDetail.class);
				String status = localBaseResponse.getCode();
				if (("0".equals(status)) && (userDetail != null)) {
					activity.userInfo = activity.app.getUserInfo();
					activity.userInfo.setUserId(userDetail.getUserId());
					activity.userInfo.setRealName(userDetail
							.getRealName());
					activity.userInfo.setUserType(userDetail
							.getUserType());
					activity.userInfo.setUserHeadImageId(userDetail
							.getUserHeadImageId());
					activity.userInfo
							.setUserHeadImageUrl(userDetail
									.getUserHeadImageUrl());
					activity.app.saveUserInfo(activity.userInfo);
					activity.refreshItems();
				}
				// Runs for any successful reply, so the items are refreshed even when the code is
				// not "0" or the detail is null.
				activity.refreshItems();
			}

		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	@Override
	public void onError(NetroidError error) {
		super.onError(error);
		String errorString = error.getMessage();
		try {
			ErrorResponse localErrorResponse = JSON
					.parseObject(errorString, ErrorResponse.class);
			// No toast when the error text parses to null or is not flagged as an error.
			if ((localErrorResponse == null)
					|| (!localErrorResponse.isError()))
				return;
			String errorMessage = localErrorResponse.getMessage();
			ToastUtil.showToast(activity, errorMessage);
		} catch (Exception localException) {
			ToastUtil.showLongToast(activity,
					activity.getString(R.string.network_error));
		}
	}

	@Override
	public void onSuccess(Object response) {
		String jsonString = (String) response;
		handleResponse(jsonString);

	}
}
