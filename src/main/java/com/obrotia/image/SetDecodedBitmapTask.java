/*
 * Posted to the UI thread to hand a decoded bitmap to a ViewTarget; nothing happens when the
 * bitmap is null or recycled, and ViewTarget skips a collected view.
 */
package com.obrotia.image;

import android.graphics.Bitmap;

class SetDecodedBitmapTask implements Runnable {
    final ImageLoader2 loader;
    private final Bitmap bitmap;
    private final ViewTarget target;

    SetDecodedBitmapTask(ImageLoader2 loader, ViewTarget aTarget, Bitmap abitmap) {
        this.loader = loader;
        target = aTarget;
        bitmap = abitmap;
    }

    @Override
    public void run() {
        if (target != null && bitmap != null && !bitmap.isRecycled()) {
            target.setBitmapToView(bitmap);
        }
    }
}
