/*
 * Receives the reply for a later favorites page from a pull-up. Both outcomes dismiss the loading
 * dialog. A non-null body is logged and passed to onPageResponse, shared with the first-page
 * listener; errors show a network-error toast.
 */
package com.obrotia;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.RequestListener;
import com.obrotia.utils.ToastUtil;

class PhotoAlbumLoadMoreListener extends RequestListener {
	
	final MyPhotoAlbumActivity activity;
	
	PhotoAlbumLoadMoreListener(MyPhotoAlbumActivity activity, Request<?> request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		handleLoadMoreResult((String) response);
	}

	@Override
	public void onError(NetroidError error) {
		activity.dismissLoadingDialog();
		ToastUtil.showToast(activity, activity.getString(R.string.network_error));
	}
	
	public void handleLoadMoreResult(String response) {
		activity.dismissLoadingDialog();
		// A null body only closes the dialog.
		if (response != null) {
			Log.i("qywx", "loadmore result is:\n" + response);
			activity.onPageResponse(response);
		}
	}
}
