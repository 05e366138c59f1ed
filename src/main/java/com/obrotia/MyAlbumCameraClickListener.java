/*
 * Click handler for the camera option in the album's photo-source popup.
 */
package com.obrotia;

import android.view.View;

class MyAlbumCameraClickListener implements View.OnClickListener {
		final MyAlbumActivity activity;

		MyAlbumCameraClickListener(MyAlbumActivity a) {
			activity = a;
		}

		@Override
		public void onClick(View v) {
			// Opens the camera, then closes the popup the same way the cancel button does.
			activity.openCamera();
			activity.popupWindow.dismiss();
			// The popup layout's animation is cleared after dismissing, so no running animation
			// stays on it.
			activity.popupLayout.clearAnimation();
		}
	}
