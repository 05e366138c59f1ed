/*
 * Closes the album popup window and clears the animation left on its layout when the cancel view
 * is clicked.
 */
package com.obrotia;

import android.view.View;

class MyAlbumPopupCancelListener implements View.OnClickListener {
		final MyAlbumActivity activity;

		MyAlbumPopupCancelListener(MyAlbumActivity a) {
			activity = a;
		}

		@Override
		public void onClick(View v) {
			activity.popupWindow.dismiss();
			activity.popupLayout.clearAnimation();
		}
	}
