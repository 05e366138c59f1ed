/*
 * Confirms a delete: closes the warning dialog, then asks the activity to delete the collection
 * whose id the long-click listener stored in selectedId.
 */
package com.obrotia;

import android.view.View;

class PhotoAlbumConfirmClickListener implements View.OnClickListener {
	
	final PhotoAlbumItemLongClickListener listener;
	
	PhotoAlbumConfirmClickListener(PhotoAlbumItemLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.handler.activity.dismissWarningDialog();
		listener.handler.activity.deleteCollection(listener.handler.activity.selectedId);
	}
}
