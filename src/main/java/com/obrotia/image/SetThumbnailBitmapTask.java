/*
 * UI-thread step that shows the rounded bitmap built from a decoded one.
 */
package com.obrotia.image;

import android.graphics.Bitmap;

class SetThumbnailBitmapTask implements Runnable {
    final ImageLoader2 loader;
    private final Bitmap bitmap;
    private final Bitmap transformedBitmap;
    private final ViewTarget target;

    SetThumbnailBitmapTask(ImageLoader2 loader, ViewTarget aTarget, Bitmap aBitmap, Bitmap aTransformedBitmap) {
        this.loader = loader;
        target = aTarget;
        bitmap = aBitmap;
        transformedBitmap = aTransformedBitmap;
    }

    @Override
    public void run() {
        // displayMode returns to -1 only when the guard passes, after which downloads go back to
        // unrounded decodes until displayWithTransform sets 0 again.
        if (target != null && bitmap != null && !bitmap.isRecycled()) {
            target.setBitmapToView(transformedBitmap);
            loader.displayMode = -1;
        }
    }
}
