/*
 * Turns a ShareCommonData into a ShareRequest for ShareManager through a bottom popup. show stores
 * the data and opens a SharePopupWindow wired to a ShareItemClickListener. That listener reads
 * sharePopup, shareData and callback back from this object, then calls buildShareContent and
 * either shareTo or the callback. show must run before any click, since shareData is set only
 * there.
 */
package com.obrotia.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.obrotia.R;
import com.obrotia.config.PathUtils;
import com.obrotia.share.ShareCommonData;
import com.obrotia.share.ShareManager;
import com.obrotia.share.ShareRequest;
import com.obrotia.share.SharePopupWindow;
import com.umeng.socialize.media.UMImage;

public class ShareHelper {
	private Activity activity;
	SharePopupWindow sharePopup;
	private ShareManager shareSender;
	Object shareData;
	ShareDataCallback callback;

	public ShareHelper(Activity activity,ShareDataCallback callback) {
		this.activity = activity;
		this.shareSender = new ShareManager(activity);
		this.callback = callback;
	}

	/**
	 * The field initializer runs before the constructor body, and the listener keeps this helper
	 * so it can read the fields at click time.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ShareItemClickListener(this);

	/**
	 * Returns null when there is no data, when the data is not a ShareCommonData, or when its
	 * resource type is not 3. An empty share title makes both title and content the my_share
	 * string, even if content is set. A missing image path falls back to the launcher icon.
	 */
	final ShareRequest buildShareContent() {
		if (shareData == null)
			return null;

		ShareRequest shareRequest = null;
		if (shareData instanceof ShareCommonData) {
			ShareCommonData commonData = (ShareCommonData) shareData;
			// 只有资源类型为3的数据才生成分享内容
			if (commonData.getResourceType() == 3) {
				shareRequest = new ShareRequest();

				if (TextUtils.isEmpty(commonData.getShareTitle())) {
					shareRequest.setTitle(activity.getString(R.string.my_share));
					shareRequest
							.setContent(activity.getString(R.string.my_share));
				} else {
					shareRequest.setTitle(commonData.getShareTitle());
					shareRequest.setContent(commonData.getShareContent());
				}

				shareRequest.setTargetUrl(commonData.getShareUrl());
				UMImage shareImage = null;
				if (!TextUtils.isEmpty(commonData.getShareImage())) {
					shareImage = new UMImage(activity,
							PathUtils.resolveUploadUrl(commonData.getShareImage()));
				} else {
					shareImage = new UMImage(activity,
							R.drawable.ic_launcher);
				}
				shareRequest.setMedia(shareImage);
			}
		}

		return shareRequest;
	}

	/**
	 * A null view or null data opens nothing and keeps any earlier data.
	 */
	public void show(View parentView, Object shareData) {
		if (parentView != null && shareData != null) {
			this.shareData = shareData;
			sharePopup = new SharePopupWindow(activity);
			sharePopup.setItemClickListener(itemClickListener);
			sharePopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Types 0 to 3 go unchanged to ShareManager.share. Any other type, or the null request
	 * buildShareContent gives for data that is not of type 3, is ignored.
	 */
	public void shareTo(ShareRequest request, int type) {
		if (request == null)
			return;

		switch (type) {
		case 0:
			shareSender.share(0, request);
			break;
		case 1:
			shareSender.share(1, request);
			break;
		case 2:
			shareSender.share(2, request);
			break;
		case 3:
			shareSender.share(3, request);
			break;
		}
	}
}
