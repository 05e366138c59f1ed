/*
 * Loads images into ImageView objects from a memory cache, a local path or a URL. A display call
 * shows a cached bitmap at once; otherwise it sets a placeholder and queues a download or load
 * task on a three-thread pool. Those tasks call the decode methods here on a worker thread, which
 * decode the file, post a small Runnable to the activity's UI thread to set the result, and in
 * some cases store it in the cache. fixedSize and displayMode are shared flags the tasks read to
 * pick a decode method.
 */
package com.obrotia.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.obrotia.R;
import com.obrotia.utils.AppUtils;
import com.obrotia.utils.BitmapUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader2 {
	/**
	 * Used as the cache capacity when the constructor gets zero or a negative size.
	 */
	private final int defaultSize = 15;
    private ExecutorService executor = null;
    private BitmapCache memoryCache = null;
    private int width = 0;
    private int height = 0;
    private Activity activity = null;
    boolean fixedSize = false;
    /**
     * 0 asks the next downloaded image to be rounded; the rounding tasks reset it to -1 once they
     * have set their result.
     */
    int displayMode = -1;

    public ImageLoader2(Activity anActivity, int aWidth, int aHeight, int cacheSize) {
    	if (cacheSize<=0){
    		cacheSize = defaultSize;
    	}
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }

        if (memoryCache == null) {
        	memoryCache = new BitmapCache(cacheSize);
        }

        width = aWidth;
        height = aHeight;
        activity = anActivity;
    }

    void decodeSquareAndShow(String imagePath, ImageView imageView, int width) {
        Bitmap bitmap = BitmapUtils.loadBitmap(imagePath, width, width);
        // Nothing is posted when decoding fails or the activity is finishing, and square decodes
        // are not cached.
        if (bitmap != null && !activity.isFinishing()) {
            activity.runOnUiThread(new SetBackgroundTask(this, imageView, bitmap));
        }
    }

    void decodeAndShow(String imagePath, ImageView imageView, String imageUrl) {
        Bitmap bitmap = BitmapUtils.decodeBitmap(imagePath, width, height, 0);
        if (bitmap != null && !activity.isFinishing()) {
            // Storing under the URL lets the next display call for it skip the worker threads.
            activity.runOnUiThread(new SetBackgroundCopyTask(this, imageView, bitmap));
            if (memoryCache != null) {
                memoryCache.put(imageUrl, bitmap);
            }
        }
    }

    void decodeTransformAndShow(String imagePath, ViewTarget viewTarget, String imageUrl) {
        // The view is held weakly; if it is already collected there is nothing to decode for.
        if (viewTarget.isViewGone()) {
            return;
        }
        Bitmap bitmap = BitmapUtils.decodeBitmap(imagePath, width, height, 0);
        Bitmap transformed = AppUtils.toRoundBitmap(bitmap);
        // Checked again because the view may have been collected during the decode.
        if (bitmap != null && !activity.isFinishing() && !viewTarget.isViewGone()) {
            activity.runOnUiThread(new SetThumbnailBitmapTask(this, viewTarget, bitmap, transformed));
            if (memoryCache != null) {
                // The rounded bitmap, not the decoded one, is what gets cached here.
                memoryCache.put(imageUrl, transformed);
            }
        }
    }

    final void decodeSquareToTarget(String imagePath, ViewTarget viewTarget, String imageUrl, int width) {
        if (viewTarget.isViewGone()) {
            return;
        }
        Bitmap bitmap = BitmapUtils.loadBitmap(imagePath, width, width);
        if (bitmap != null && !activity.isFinishing() && !viewTarget.isViewGone()) {
            activity.runOnUiThread(new SetBitmapTask(this, viewTarget, bitmap));
        }
    }

    private void submitTask(Runnable task) {
        if (task != null && executor != null) {
            // Once release has nulled the executor, tasks are dropped without running.
            executor.submit(task);
        }
    }

    private boolean isUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Any path beginning with http counts as a URL; other non-empty strings are treated as
        // local file paths.
        if (path.startsWith("http") || path.startsWith("https")) {
            return true;
        }
        return false;
    }
    
    final void decodeToTarget(String imagePath, ViewTarget viewTarget, String imageUrl) {
        if (viewTarget.isViewGone()) {
            return;
        }
        Bitmap bitmap = BitmapUtils.decodeBitmap(imagePath, width, height, 0);
        if (bitmap != null && !activity.isFinishing() && !viewTarget.isViewGone()) {
            activity.runOnUiThread(new SetDecodedBitmapTask(this, viewTarget, bitmap));
            if (memoryCache != null) {
                memoryCache.put(imageUrl, bitmap);
            }
        }
    }

    final void decodeTransformToTarget(String imagePath, ViewTarget viewTarget, String url, int width) {
        if (viewTarget.isViewGone()) {
            return;
        }
        Bitmap bitmap = BitmapUtils.loadBitmap(imagePath, width, width);
        Bitmap transformed = AppUtils.toRoundBitmap(bitmap);
        if (bitmap != null && !activity.isFinishing() && !viewTarget.isViewGone()) {
            activity.runOnUiThread(new SetTransformedBitmapTask(this, viewTarget, bitmap, transformed));
        }
    }

    public void release() {
        if (executor != null) {
            // shutdownNow interrupts running tasks and discards queued ones.
            executor.shutdownNow();
            executor = null;
        }
        if (memoryCache != null) {
            // 释放bitmap
            memoryCache.clear();
            // With both fields null, display calls still set the placeholder but neither read the
            // cache nor start tasks.
            memoryCache = null;
        }
    }

    public void display(String url, ImageView imageView) {
        // Clears fixedSize so the queued task picks a target-based decode.
        fixedSize = false;

        Bitmap bitmap = null;
        if (memoryCache != null) {
            bitmap = memoryCache.get(url);
        }

        // A hit is set directly on the calling thread, so display must be called on the UI thread.
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.ic_launcher);

            if (isUrl(url)) {
                submitTask(new DownloadImageTask(this, url, imageView));
            } else {
                submitTask(new LoadImageTask(this, url, imageView));
            }
        }
    }

    public void displayWithTransform(String url, ImageView imageView) {
        fixedSize = false;
        displayMode = 0;

        Bitmap bitmap = null;
        if (memoryCache != null) {
            bitmap = memoryCache.get(url);
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            // A cache hit is rounded again before being shown.
            imageView.setImageBitmap(AppUtils.toRoundBitmap(bitmap));
        } else {
            imageView.setImageResource(R.drawable.ic_launcher);

            if (isUrl(url)) {
                submitTask(new DownloadImageTask(this, url, imageView));
            } else {
                submitTask(new LoadImageTask(this, url, imageView));
            }
        }
    }

    /**
     * Unlike the other display methods this leaves fixedSize and displayMode as earlier calls set
     * them, and uses a user-icon placeholder.
     */
    public void displayUserIcon(String url, ImageView imageView) {
        Bitmap bitmap = null;
        if (memoryCache != null) {
            bitmap = memoryCache.get(url);
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.default_user_icon);

            if (isUrl(url)) {
                submitTask(new DownloadImageTask(this, url, imageView));
            } else {
                submitTask(new LoadImageTask(this, url, imageView));
            }
        }
    }

}
