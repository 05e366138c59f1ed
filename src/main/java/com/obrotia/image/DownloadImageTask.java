/*
 * Worker-thread job that makes sure the image at a URL is on disk, then hands the file to one of
 * the loader's decode methods. The local file name is a hash of the URL inside the image
 * directory, so a file already present is reused without downloading. Which decode method runs
 * depends on sampleSize and on the loader's fixedSize and displayMode, read when the task runs
 * rather than when it was queued.
 */
package com.obrotia.image;

import android.widget.ImageView;

import com.obrotia.network.FileDownloader;
import com.obrotia.utils.AppUtils;

import java.io.File;

class DownloadImageTask implements Runnable {
    final ImageLoader2 loader;
    private String url;
    private ImageView view = null;
    private ViewTarget viewTarget = null;
    private int sampleSize = 0;

    DownloadImageTask(ImageLoader2 loader, String aUrl, ImageView aImageView) {
        this.loader = loader;
        url = aUrl;
        view = aImageView;
        viewTarget = new ViewTarget(view);
    }

    @Override
    public void run() {
        String localPath = HashUtil.hashToString(url);

        String localFileName = AppUtils.imageDir + localPath;

        File dir = new File(AppUtils.imageDir);
        if (!dir.exists()) {
            AppUtils.createDirectory(AppUtils.imageDir);
        }

        File localFile = new File(localFileName);
        if (!localFile.exists()) {
            // 需要下载到本地
            FileDownloader.downloadFile(url, localFileName);
        }

        // Checked again because the download may not have produced the file, in which case nothing
        // is decoded.
        if (localFile.exists()) {
            // A positive sampleSize is passed as both target width and height for a square decode.
            if (sampleSize > 0) {
                if (loader.fixedSize) {
                    loader.decodeSquareAndShow(localFileName, view, sampleSize);
                } else {
                    if (loader.displayMode == 0) {
                        loader.decodeTransformToTarget(localFileName, viewTarget, url, sampleSize);
                    } else {
                        loader.decodeSquareToTarget(localFileName, viewTarget, url, sampleSize);
                    }
                }
            } else {
                if (loader.fixedSize) {
                    loader.decodeAndShow(localFileName, view, url);
                } else {
                    if (loader.displayMode == 0) {
                        loader.decodeTransformAndShow(localFileName, viewTarget, url);
                    } else {
                        loader.decodeToTarget(localFileName, viewTarget, url);
                    }
                }
            }
        }
    }
}
