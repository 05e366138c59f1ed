/*
 * Click handler for the gallery option in the album's photo-source popup: it starts the gallery
 * with a slide transition, then closes the popup.
 */
package com.obrotia;

import android.view.View;

class MyAlbumGalleryClickListener implements View.OnClickListener {
		final MyAlbumActivity activity;

		MyAlbumGalleryClickListener(MyAlbumActivity a) {
			activity = a;
		}

		@Override
		public void onClick(View v) {
			activity.openGallery();
			// This is called right after openGallery, because overridePendingTransition applies to
			// the activity start just requested.
			activity.overridePendingTransition(
					R.anim.activity_translate_in,
					R.anim.activity_translate_out);
			// The popup is closed with the same dismiss and clearAnimation sequence that the
			// camera option uses.
			activity.popupWindow.dismiss();
			activity.popupLayout.clearAnimation();
		}
	}
