/*
 * Receives the reply to a favorite delete request for MyPhotoAlbumActivity. Both outcomes dismiss
 * the loading dialog. A non-null body is logged and passed to onDeleteResponse, while errors show
 * a network-error toast.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class PhotoAlbumDeleteListener extends RequestListener {
	
	final MyPhotoAlbumActivity activity;
	
	PhotoAlbumDeleteListener(MyPhotoAlbumActivity activity, Request<?> request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		handleDeleteResult((String) response);
	}

	@Override
	public void onError(NetroidError error) {
		activity.dismissLoadingDialog();
		ToastUtil.showToast(activity, activity.getString(R.string.network_error));
	}
	
	public void handleDeleteResult(String response) {
		activity.dismissLoadingDialog();
		// A null body only closes the dialog.
		if (response != null) {
			Log.i("qywx", " delete result is:\n" + response);
			activity.onDeleteResponse(response);
		}
	}
}
