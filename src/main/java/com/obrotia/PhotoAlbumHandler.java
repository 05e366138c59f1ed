/*
 * Applies favorite page results on the looper it is given. Message 10 carries a list that replaces
 * the activity's photos when loadMode is 0 and is appended otherwise; the adapter is then
 * refreshed, the refresh ended and the listeners reattached. Message 20 only ends the refresh.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obrotia.pojo.FavoriteItem;

import java.util.List;

class PhotoAlbumHandler extends Handler {
	
	final MyPhotoAlbumActivity activity;
	
	PhotoAlbumHandler(MyPhotoAlbumActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10: // page data loaded
			if (activity.loadMode == 0) {
				activity.photos.clear();
			}
			activity.photos.addAll((List<FavoriteItem>) msg.obj);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			activity.listView.setOnItemClickListener(new PhotoAlbumItemClickListener(this));
			// The long-click listener goes on the inner view from getRefreshableView, while item
			// clicks are set on the wrapper.
			activity.listView.getRefreshableView().setOnItemLongClickListener(new PhotoAlbumItemLongClickListener(this));
			break;
		case 20: // refresh ended without new data
			activity.listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
