/*
 * Sets a rounded bitmap into a ViewTarget on the UI thread and ends the loader's rounding mode.
 */
package com.obrotia.image;

import android.graphics.Bitmap;

class SetTransformedBitmapTask implements Runnable {
    final ImageLoader2 loader;
    private final Bitmap bitmap;
    private final Bitmap transformedBitmap;
    private final ViewTarget target;

    SetTransformedBitmapTask(ImageLoader2 loader, ViewTarget aTarget, Bitmap aBitmap, Bitmap aTransformedBitmap) {
        this.loader = loader;
        target = aTarget;
        bitmap = aBitmap;
        transformedBitmap = aTransformedBitmap;
    }

    @Override
    public void run() {
        if (target != null && bitmap != null && !bitmap.isRecycled()) {
            target.setBitmapToView(transformedBitmap);
            // With displayMode back at -1, the next download for a non-fixed view uses
            // decodeToTarget unless displayWithTransform runs first.
            loader.displayMode = -1;
        }
    }
}
