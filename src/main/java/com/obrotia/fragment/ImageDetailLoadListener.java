/*
 * Universal Image Loader listener that ties the detail fragment's progress bar to a single image
 * load.
 */
package com.obrotia.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载时显示进度条，加载结束后隐藏
 */
class ImageDetailLoadListener extends SimpleImageLoadingListener {
	final ImageDetailFragment fragment;

	ImageDetailLoadListener(ImageDetailFragment imageDetailFragment) {
		fragment = imageDetailFragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Failure hides the bar just as success does, so it never stays visible after a load ends.
		// Cancellation is not overridden and keeps the base class's empty behaviour.
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		fragment.progressBar.setVisibility(View.GONE);
	}
}
