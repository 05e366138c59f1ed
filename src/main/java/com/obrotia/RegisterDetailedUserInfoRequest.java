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

class RegisterDetailedUserInfoRequest extends RequestListener {

	final RegisterDetailedInformationActivity activity;

	RegisterDetailedUserInfoRequest(
			RegisterDetailedInformationActivity activity, Request paramRequest) {
		super(paramRequest);
		this.activity = activity;
	}

	/**
	 * Closes the loading dialog, then saves the server's user detail and fills the form. Parse
	 * failures are printed and otherwise ignored.
	 */
	public void handleResponse(String paramString) {
		try {
			activity.dismissLoadingDialog();
			Log.i("", "LOAD_USERINFO_URL>>>>>>> " + paramString);
			BaseResponse localBaseResponse = (BaseResponse) JSON.parseObject(
					paramString, BaseResponse.class);

			if ((localBaseResponse != null) && (localBaseResponse.isSuccess())) {
				String data = localBaseResponse.getData();
				// getString returns a nested userDetail object as JSON text for fastjson. A
				// missing field throws into the catch.
				JSONObject localJSONObject2 = new JSONObject(data);
				String userDetailString2 = localJSONObject2
						.getString("userDetail");
				UserDetail localUserDetail2 = (UserDetail) JSON
						.parseObject(userDetailString2, UserDetail.class);
				String status2 = localBaseResponse.getCode();
				if (("0".equals(status2)) && (localUserDetail2 != null)) {
					activity.userInfo = activity.app.getUserInfo();
					activity.userInfo.setUserId(localUserDetail2.getUserId());
					activity.userInfo.setRealName(localUserDetail2
							.getRealName());
					activity.userInfo.setUserType(activity.userInfo
							.getUserType());
					// A null or empty head image URL keeps the previously saved image id and URL.
					if ((localUserDetail2.getUserHeadImageUrl() != null)
							&& (!""
									.equals(localUserDetail2
											.getUserHeadImageUrl()))) {
						activity.userInfo.setUserHeadImageId(localUserDetail2
								.getUserHeadImageId());
						activity.userInfo
								.setUserHeadImageUrl(localUserDetail2
										.getUserHeadImageUrl());
					}
					activity.userInfo.setSignature(localUserDetail2
							.getPersonalitySignature());
					activity.app.saveUserInfo(activity.userInfo);
				}
				// Runs for any successful response, whatever the status.
				activity.fillUserInfo(localUserDetail2);
			}

		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * The error message is read as a server error body. Non-error bodies show no toast, and
	 * unparseable text falls back to the generic network error toast.
	 */
	@Override
	public void onError(NetroidError error) {
		super.onError(error);
		activity.dismissLoadingDialog();
		String errorString = error.getMessage();
		try {
			ErrorResponse localErrorResponse = (ErrorResponse) JSON
					.parseObject(errorString, ErrorResponse.class);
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
