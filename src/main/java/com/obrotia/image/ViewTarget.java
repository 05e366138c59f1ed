/*
 * Holds an ImageView weakly so queued decode work does not keep the view alive, and sets bitmaps
 * into it only from the main thread.
 */
package com.obrotia.image;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.utils.L;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class ViewTarget {
	protected Reference<ImageView> viewRef;
	protected boolean reuse;

	public ViewTarget(ImageView imageView) {
		this(imageView, true);
	}

	public ViewTarget(ImageView imageView, boolean reuseBitmap) {
		viewRef = new WeakReference<ImageView>(imageView);
		reuse = reuseBitmap;
	}

	public boolean isViewGone() {
		return viewRef.get() == null;
	}

	public boolean setBitmapToView(Bitmap bitmap) {		
		// The UI thread is recognised by comparing the current Looper with the main one.
		boolean isUiThread = Looper.myLooper() == Looper.getMainLooper();
		if (isUiThread) {
			final ImageView imageView = viewRef.get();
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
				return true;
			}
		} else {
			L.w("Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
		}
		// false means either the call came from another thread or the view was collected.
		return false;
	}	
}
