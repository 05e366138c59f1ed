/*
 * Closes the album popup window and clears its layout's animation when the close view is clicked.
 */
package com.obrotia;

import android.view.View;

class MyAlbumPopupCloseListener implements View.OnClickListener {
		final MyAlbumActivity activity;

		MyAlbumPopupCloseListener(MyAlbumActivity a) {
			activity = a;
		}

		@Override
		public void onClick(View v) {
			activity.popupWindow.dismiss();
			activity.popupLayout.clearAnimation();
		}
	}
