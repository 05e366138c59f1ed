/*
 * A long press marks a favorite for deletion. It records the item's id in selectedId and its list
 * index in deletePosition, shows the warning dialog with the delete text, and wires its cancel and
 * confirm buttons.
 */
package com.obrotia;

import android.view.View;
import android.widget.AdapterView;

class PhotoAlbumItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final PhotoAlbumHandler handler;
	
	
	
	PhotoAlbumItemLongClickListener(PhotoAlbumHandler handler) {
		this.handler = handler;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		handler.activity.selectedId = handler.activity.photos.get(position - 1).getId();
		// Stores the same index the id was read from, one less than position.
		handler.activity.deletePosition = position - 1;
		handler.activity.showWarningDialog();
		handler.activity.warningDialog.setContent("删除收藏");
		handler.activity.warningDialog.findViewById(R.id.cancel).setOnClickListener(new PhotoAlbumCancelClickListener(this));
		handler.activity.warningDialog.findViewById(R.id.confirm).setOnClickListener(new PhotoAlbumConfirmClickListener(this));
		// Returning true consumes the long press, so no ordinary item click follows.
		return true;
	}
}
