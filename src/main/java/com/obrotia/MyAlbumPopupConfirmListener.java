package com.obrotia;

import android.view.View;

class MyAlbumPopupConfirmListener implements View.OnClickListener {
		final MyAlbumActivity activity;

		MyAlbumPopupConfirmListener(MyAlbumActivity a) {
			activity = a;
		}

		@Override
		public void onClick(View v) {
			// Opens the camera, then closes the popup the same way the cancel button does.
			activity.openCamera();
			activity.popupWindow.dismiss();
			activity.popupLayout.clearAnimation();
		}
	}
