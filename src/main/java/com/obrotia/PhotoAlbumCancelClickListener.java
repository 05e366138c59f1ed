/*
 * Cancels a pending delete by dismissing the photo album activity's warning dialog, reached
 * through the long-click listener's handler, without deleting anything.
 */
package com.obrotia;

import android.view.View;

class PhotoAlbumCancelClickListener implements View.OnClickListener {
	
	final PhotoAlbumItemLongClickListener listener;
	
	PhotoAlbumCancelClickListener(PhotoAlbumItemLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.handler.activity.dismissWarningDialog();
	}
}
