/*
 * Finishes the hosting activity on any tap on the photo view, ignoring the tap coordinates.
 */
package com.obrotia.fragment;

import android.view.View;

import com.obrotia.chat.widget.photoview.OnViewTapListener;

class ImageDetailTapListener implements OnViewTapListener {
	final ImageDetailFragment fragment;

	ImageDetailTapListener(ImageDetailFragment imageDetailFragment) {
		fragment = imageDetailFragment;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		fragment.getActivity().finish();
	}
}
