/*
 * UI-thread step that sets a bitmap as a target view's image content through ViewTarget, which
 * ignores a view that has been collected.
 */
package com.obrotia.image;

import android.graphics.Bitmap;

class SetBitmapTask implements Runnable {
    final ImageLoader2 loader;
    private final Bitmap bitmap;
    private final ViewTarget target;

    SetBitmapTask(ImageLoader2 loader, ViewTarget aTarget, Bitmap aBitmap) {
        this.loader = loader;
        target = aTarget;
        bitmap = aBitmap;
    }

    @Override
    public void run() {
        if (target != null && bitmap != null && !bitmap.isRecycled()) {
            target.setBitmapToView(bitmap);
        }
    }
}
