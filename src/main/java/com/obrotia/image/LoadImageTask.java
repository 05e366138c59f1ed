/*
 * Worker-thread job that decodes an image already on local storage, passing its path both as the
 * file to decode and as the cache key. Unlike the download task it never reads displayMode, so no
 * rounded variant is produced.
 */
package com.obrotia.image;

import android.widget.ImageView;

class LoadImageTask implements Runnable {
    final ImageLoader2 loader;
    private String url;
    private ImageView view = null;
    private ViewTarget viewTarget = null;
    private int sampleSize = 0;

    LoadImageTask(ImageLoader2 loader, String aUrl, ImageView aImageView) {
        this.loader = loader;
        url = aUrl;
        view = aImageView;
        viewTarget = new ViewTarget(view);
    }

    @Override
    public void run() {        
        // A positive sampleSize becomes the side length of a square decode.
        if (sampleSize > 0) {
            if (loader.fixedSize) {
                loader.decodeSquareAndShow(url, view, sampleSize);
            } else {
                loader.decodeSquareToTarget(url, viewTarget, url, sampleSize);
            }
        } else {
            if (loader.fixedSize) {
                loader.decodeAndShow(url, view, url);
            } else {
                loader.decodeToTarget(url, viewTarget, url);
            }
        }
    }
}
