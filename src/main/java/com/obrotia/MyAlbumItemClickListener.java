/*
 * Item click listener for the album grid that opens the bottom popup when the last item is tapped.
 * Taps on any other item do nothing.
 */
package com.obrotia;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

class MyAlbumItemClickListener implements AdapterView.OnItemClickListener {
		final MyAlbumActivity activity;

		MyAlbumItemClickListener(MyAlbumActivity a) {
			activity = a;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// the last item is the "add photo" placeholder
			if (position == activity.albums.size() - 1) {
				// The slide-in animation is started on the popup's layout before the popup is
				// shown at the bottom of the window's decor view.
				activity.popupLayout.startAnimation(AnimationUtils
						.loadAnimation(activity, R.anim.activity_translate_in));
				activity.popupWindow.showAtLocation(activity.getWindow()
						.getDecorView(), Gravity.BOTTOM, 0, 0);
			}
		}
	}
