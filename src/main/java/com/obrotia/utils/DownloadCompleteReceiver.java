/*
 * Receiver that calls back into its ApkDownloader's status check on every download-complete
 * broadcast it receives.
 */
package com.obrotia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
	final ApkDownloader downloader;

	DownloadCompleteReceiver(ApkDownloader downloader) {
		super();
		this.downloader = downloader;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		downloader.checkDownloadStatus();
	}
}
