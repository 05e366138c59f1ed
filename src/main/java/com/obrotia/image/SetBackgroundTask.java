/*
 * UI-thread step that wraps a bitmap in a BitmapDrawable and makes it the view's background rather
 * than its image content.
 */
package com.obrotia.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

class SetBackgroundTask implements Runnable {
    final ImageLoader2 loader;
    private final Bitmap bitmap;
    private final ImageView view;

    SetBackgroundTask(ImageLoader2 loader, ImageView aImageView, Bitmap aBitmap) {
        this.loader = loader;
        view = aImageView;
        bitmap = aBitmap;
    }

    @Override
    public void run() {
        // A recycled bitmap or missing view leaves the view unchanged.
        if (view != null && bitmap != null && !bitmap.isRecycled()) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            view.setBackgroundDrawable(bitmapDrawable);
        }
    }
}
