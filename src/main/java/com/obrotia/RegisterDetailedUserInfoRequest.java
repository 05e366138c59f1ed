/*
 * Listener for the user info request from RegisterDetailedInformationActivity; the loading dialog
 * closes when a reply or an error arrives. On a successful reply, the data object's userDetail
 * string is parsed. With code "0", the stored user info takes the detail's id, real name and
 * signature, plus its head image id and URL when the URL is non-empty, and is then saved.
 * fillUserInfo then receives the parsed detail.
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

class RegisterDetailedUserInfoRequest extends RequestListener {

	final RegisterDetailedInformationActivity activity;

	RegisterDetailedUserInfoRequest(
			RegisterDetailedInformationActivity activity, Request paramRequest) {
		super(paramRequest);
		this.activity = activity;
	}

	public void handleResponse(String paramString) {
		try {
			activity.dismissLoadingDialog();
			Log.i("", "LOAD_USERINFO_URL>>>>>>> " + paramString);
			BaseResponse localBaseResponse = JSON.parseObject(
					paramString, BaseResponse.class);

			if ((localBaseResponse != null) && (localBaseResponse.isSuccess())) {
				String data = localBaseResponse.getData();
				// Parse exceptions, including a missing userDetail key, are caught and only
				// printed; by then the dialog is already closed.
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
					// The user type is set from the stored value itself, so it stays unchanged and
					// the server's type is not taken.
					activity.userInfo.setUserType(activity.userInfo
							.getUserType());
					// A null or empty URL keeps the stored head image id and URL, so an image set
					// earlier is not cleared.
					if ((userDetail.getUserHeadImageUrl() != null)
							&& (!""
									.equals(userDetail
											.getUserHeadImageUrl()))) {
						activity.userInfo.setUserHeadImageId(userDetail
								.getUserHeadImageId());
						activity.userInfo
								.setUserHeadImageUrl(userDetail
										.getUserHeadImageUrl());
					}
					activity.userInfo.setSignature(userDetail
							.getPersonalitySignature());
					activity.app.saveUserInfo(activity.userInfo);
				}
				// Runs for every successful reply, whatever the code.
				activity.fillUserInfo(userDetail);
			}

		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	@Override
	public void onError(NetroidError error) {
		super.onError(error);
		activity.dismissLoadingDialog();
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
