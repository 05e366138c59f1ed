/*
 * Runs on the UI thread to show a decoded bitmap as an ImageView's background, wrapping it in a
 * BitmapDrawable.
 */
package com.obrotia.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

class SetBackgroundCopyTask implements Runnable {
    final ImageLoader2 loader;
    private final Bitmap bitmap;
    private final ImageView view;

    SetBackgroundCopyTask(ImageLoader2 loader, ImageView aImageView, Bitmap aBitmap) {
        this.loader = loader;
        view = aImageView;
        bitmap = aBitmap;
    }

    @Override
    public void run() {
        // The cache may recycle the bitmap between decoding and this run, so a recycled one is
        // skipped.
        if (view != null && bitmap != null && !bitmap.isRecycled()) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            view.setBackgroundDrawable(bitmapDrawable);
        }
    }
}
