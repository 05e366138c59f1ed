/*
 * Handles head image upload messages for RegisterDetailedInformationActivity on the handler's
 * looper. Message 0 marks the upload as running and shows the loading dialog, message 2 shows
 * dialog 3, and message 1 ends the upload and parses the reply. On code "0" it broadcasts
 * "action_update_user_info_success". If the entry also has a URL, that URL is loaded into the head
 * icon, and the key and URL are saved as the user's head image. Non-empty replies also delete the
 * temporary icon files.
 */
package com.obrotia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.KeyValueEntry;
import com.obrotia.utils.AppUtils;

import java.io.File;

class RegisterDetailedHandler extends Handler {

	RegisterDetailedHandler(RegisterDetailedInformationActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			break;
		case 2:
			activity.showDialog(3);
			break;
		case 1:
			activity.uploading = false;
			activity.dismissLoadingDialog();
			String jsonString = (String) paramMessage.obj;
			if (!TextUtils.isEmpty(jsonString)) {
				try {
					BaseResponse localBaseResponse = JSON.parseObject(jsonString,
							BaseResponse.class);
					String data = localBaseResponse.getData();
					if (data != null) {
						activity.userDetail = JSON.parseObject(data,
								KeyValueEntry.class);
						String status = localBaseResponse.getCode();
						// The broadcast goes out on code "0" even when the entry is null or has no
						// URL and nothing is saved.
						if (("0".equals(status))) {
							Intent intent = new Intent("action_update_user_info_success");
							activity.sendBroadcast(intent);
							if (activity.userDetail != null) {
								String headImageUrl = activity.userDetail.getValue();
								if (!TextUtils.isEmpty(headImageUrl)) {
									activity.loadImage(activity.headIcon,headImageUrl);
									activity.userInfo = activity.app.getUserInfo();
									activity.userInfo.setUserHeadImageId(activity.userDetail
											.getKey());
									activity.userInfo.setUserHeadImageUrl(activity.userDetail
											.getValue());
									activity.app.saveUserInfo(activity.userInfo);
								}
							}
						}
					}
				} catch (Exception localException) {
					localException.printStackTrace();
				}
				// Cleanup sits after the catch, so the icon files are removed even when the reply
				// fails to parse.
				String absFilePath = AppUtils.iconDir + "icon.jpg";
				File absFile = new File(absFilePath);
				if (absFile.exists())
					AppUtils.deleteFile(absFilePath);
				String zoomIconPath = AppUtils.iconDir + "zoom_icon.jpg";
				absFile = new File(zoomIconPath);
				if (absFile.exists())
					AppUtils.deleteFile(zoomIconPath);
			}
			break;
		// This is the last case, so falling out of the switch needs no break.
		case 0:
			activity.uploading = true;
			activity.showLoadingDialog();
		}

	}

	final RegisterDetailedInformationActivity activity;
}
