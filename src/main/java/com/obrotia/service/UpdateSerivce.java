/*
 * Started service that reads an UpdateInfo extra, hands its download URL and APK name to
 * ApkDownloader, and shows any non-empty message that startDownload returns as a toast.
 */
package com.obrotia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.obrotia.pojo.UpdateInfo;
import com.obrotia.utils.ApkDownloader;
import com.obrotia.utils.ToastUtil;

/**
 * 版本更新服务：下载新版本的apk，下载完成后安装
 */
public class UpdateSerivce extends Service {

    /**
     * Kept in a field so the downloader is tied to the service instance; each start replaces it.
     */
    private ApkDownloader downloader;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UpdateInfo updateInfo = (UpdateInfo) intent.getSerializableExtra("updateInfo");
        // Without the extra the start request does nothing.
        if (updateInfo != null) {
            downloader = new ApkDownloader(this);
            String message = downloader.startDownload(updateInfo.getUpdateUrl(), updateInfo.getApkName());
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(this, message);
            }
        }
        // If the process is killed, the system does not restart the service, so an unfinished
        // start is not redelivered.
        return START_NOT_STICKY;
    }
}
