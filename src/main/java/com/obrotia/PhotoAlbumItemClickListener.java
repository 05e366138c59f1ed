/*
 * Handles a tap on a saved favorite. Types teacher and institution open TeacherDetailsActivity,
 * with the item's user id and type as extras. Types activity, repertoire and raise, along with any
 * other type and a null or empty one, open nothing.
 */
package com.obrotia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PhotoAlbumItemClickListener implements AdapterView.OnItemClickListener {
	
	final PhotoAlbumHandler handler;
	
	PhotoAlbumItemClickListener(PhotoAlbumHandler handler) {
		this.handler = handler;	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position runs one ahead of the photos index, so position 1 reads photos.get(0).
		String userId = handler.activity.photos.get(position - 1).getUserId();
		String userType = handler.activity.photos.get(position - 1).getType();
		if (userType != null && !userType.equals("") && (userType.equals("activity") 
				|| userType.equals("repertoire") || userType.equals("raise"))) {
			return;
		} else if (userType != null && !userType.equals("") && (userType.equals("teacher") 
				|| userType.equals("institution"))) {
			 Intent intent = new Intent(handler.activity, TeacherDetailsActivity.class);
			 intent.putExtra("teacher_detail_user_id", userId);
			 intent.putExtra("teacher_detail_user_type", userType);
			 handler.activity.startActivity(intent);
		   }
	}
}
