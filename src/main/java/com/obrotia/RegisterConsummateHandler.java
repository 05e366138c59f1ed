/*
 * Tracks a head image upload for RegisterConsummateActivity on the handler's looper. Message 0
 * marks the upload as running and shows the loading dialog. Message 1 clears the flag, closes the
 * dialog and parses the reply string. A reply with code "0" sets item 0 and the stored user info
 * to the new image key and URL, and any non-empty reply then deletes the temporary icon files.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.KeyValueEntry;
import com.obrotia.utils.AppUtils;

import java.io.File;

class RegisterConsummateHandler extends Handler {

	RegisterConsummateHandler(RegisterConsummateActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			break;
		case 0:
			activity.uploading = true;
			activity.showLoadingDialog();
			break;
		case 1:
			activity.uploading = false;
			activity.dismissLoadingDialog();
			String jsonString = (String) paramMessage.obj;
			// An empty or null reply skips both parsing and file cleanup.
			if (!TextUtils.isEmpty(jsonString)) {
				try {
					BaseResponse localBaseResponse = JSON.parseObject(jsonString,
							BaseResponse.class);
					String data = localBaseResponse.getData();
					if (data != null) {
						activity.userDetail = JSON.parseObject(data,
								KeyValueEntry.class);
						String status = localBaseResponse.getCode();
						// The entry's value is the image URL and its key is the image id; an empty
						// URL leaves item 0 and the stored user info untouched.
						if (("0".equals(status)) && (activity.userDetail != null)
								&& (activity.userDetail != null)) {
							String headImageUrl = activity.userDetail.getValue();
							if (!TextUtils.isEmpty(headImageUrl)) {
								activity.setItemValue(0, headImageUrl);

								activity.userInfo = activity.app.getUserInfo();
								activity.userInfo.setUserHeadImageId(activity.userDetail
										.getKey());
								activity.userInfo.setUserHeadImageUrl(activity.userDetail
										.getValue());
								activity.app.saveUserInfo(activity.userInfo);
							}
						}
					}
				} catch (Exception localException) {
					localException.printStackTrace();
				}
				// Cleanup sits after the catch, so the local icon files are removed even when
				// parsing throws.
				String absFilePath = AppUtils.iconDir + "icon.jpg";
				File absFile = new File(absFilePath);
				if (absFile.exists())
					AppUtils.deleteFile(absFilePath);
				String zoomIconPath = AppUtils.iconDir + "zoom_icon.jpg";
				absFile = new File(zoomIconPath);
				if (absFile.exists())
					AppUtils.deleteFile(zoomIconPath);
			}
		}

	}

	final RegisterConsummateActivity activity;
}
