/*
 * Handles the server reply to the detailed registration submit. Netroid calls either onSuccess or
 * onError, and both paths first dismiss the activity's loading dialog. A success body is parsed as
 * a BaseResponse. When it reports success, an "action_update_user_info_success" broadcast goes
 * out, a success toast is shown and the screen finishes; otherwise the server's message is
 * toasted. onError parses the error message as an ErrorResponse and toasts its message.
 */
package com.obrotia;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.network.ErrorResponse;
import com.obrotia.net.RequestListener;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.ToastUtil;

class RegisterDetailResponseListener extends RequestListener {
    final RegisterDetailedInformationActivity activity;

    RegisterDetailResponseListener(final RegisterDetailedInformationActivity activity, final Request request) {
        super(request);
        this.activity = activity;
    }

        public void handleRegisterResult(String result) {
			activity.dismissLoadingDialog();
			try {			
				Logger.log("", "register consummate:onSuccess>>>>>> "+ result);
				BaseResponse response = JSON.parseObject(result, BaseResponse.class);

				if (response != null && response.isSuccess()) {
					Intent intentSuccess = new Intent("action_update_user_info_success");
					// The broadcast is sent before finish(), while the activity is still a valid
					// context to send from.
					activity.sendBroadcast(intentSuccess);
					ToastUtil.showToast(activity, R.string.register_detail_success);
					activity.finish();
				} else {
					ToastUtil.showLongToast(activity, response.getMessage());
				   }		
			} catch (Exception e) {
				e.printStackTrace();
				activity.dismissLoadingDialog();
				ToastUtil.showLongToast(activity, activity.getString(R.string.network_error));
			}	
        }

		@Override
		public void onError(NetroidError error) {
			super.onError(error);
			activity.dismissLoadingDialog();
			String getMsg = error.getMessage();
			try {
				ErrorResponse errorResponse = JSON.parseObject(getMsg,
						ErrorResponse.class);
				// If the parsed ErrorResponse is not flagged as an error, nothing is shown, and
				// the dialog is already gone.
				if (errorResponse != null && errorResponse.isError()) {
					ToastUtil.showToast(activity,
							errorResponse.getMessage());					
				}
			} catch (Exception e) {
				activity.dismissLoadingDialog();
				ToastUtil.showLongToast(activity,
						activity.getString(R.string.network_error));
			}
			
		}

		@Override
		public void onSuccess(Object t) {
			handleRegisterResult((String) t);
		}
    	
}
