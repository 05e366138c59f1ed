/*
 * Downloads an APK in one of two ways. startDownload queues the file with the system
 * DownloadManager into the public Downloads folder and registers a DownloadCompleteReceiver. When
 * that receiver fires, checkDownloadStatus reads the stored download id, unregisters the receiver
 * once the download has finished or failed, and on success passes the rebuilt file path to
 * AppUtils.installApk. downloadFile instead streams the file itself over HttpURLConnection on the
 * calling thread and reports progress and errors to a Handler. Both methods set fileName, which
 * checkDownloadStatus uses to rebuild the path.
 */
package com.obrotia.utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obrotia.net.SessionStringRequest;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {
	/**
	 * Must equal the name given to startDownload, because checkDownloadStatus rebuilds the saved
	 * file's path from this field.
	 */
	public String fileName;
	private Context context;
	 DownloadManager downloadManager = null;
	private HttpURLConnection connection = null;
	private InputStream inputStream;
	private FileOutputStream outputStream;
	/**
	 * Id of the last queued download. Whatever download triggers the completion broadcast,
	 * checkDownloadStatus always reads this id's status.
	 */
	private long downloadId;
	/**
	 * Created once in the constructor. startDownload registers it, and checkDownloadStatus
	 * unregisters it on success or failure.
	 */
	private BroadcastReceiver receiver;

	public ApkDownloader(Context context) {
		super();
		receiver = new DownloadCompleteReceiver(this);
		this.context = context;
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	/**
	 * 通过query查询下载状态
	 */
	final void checkDownloadStatus() {
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadId);
		Cursor c = downloadManager.query(query);
		// An id with no row gives an empty cursor, and then nothing happens beyond closing it.
		if (c.moveToFirst()) {
			int columnIndex = c
					.getColumnIndex(DownloadManager.COLUMN_STATUS);
			switch (c.getInt(columnIndex)) {
			// Paused and pending have no break of their own, so they fall through to the running
			// case's break. A paused download logs all three states, and the receiver stays
			// registered for all three.
			case DownloadManager.STATUS_PAUSED:
				Log.i("apk_download", "STATUS_PAUSED");
			case DownloadManager.STATUS_PENDING:
				Log.i("apk_download", "STATUS_PENDING");
			case DownloadManager.STATUS_RUNNING:
				// 正在下载，不做任何事情
				Log.i("apk_download", "STATUS_RUNNING");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				// 完成
				Log.i("apk_download", "下载完成");
				// Must match the destination set in startDownload: the public Downloads folder
				// plus the same subfolders and fileName with ".apk".
				String apkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
						.getAbsolutePath()+ "/DemoStudio/teacherVersion/file/"+fileName+".apk";
				context.unregisterReceiver(receiver);
				AppUtils.installApk(context, apkPath);
				break;
			case DownloadManager.STATUS_FAILED:
				Log.i("apk_download", "STATUS_FAILED");
				context.unregisterReceiver(receiver);
				break;
			}
		}
		c.close();
	}

	/**
	 * Only MEDIA_MOUNTED counts, so read-only or absent storage is treated as missing.
	 */
	private boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 开始下载
	 */
	@SuppressLint("NewApi")
	public String startDownload(String url, String name) {
		// Stays empty when url or name is null or an exception is thrown, so an empty result means
		// nothing was queued.
		String message = "";

		try {
			// 1 判断是否有SD卡
			if (!isSdCardMounted()) {
				return "存储卡不存在";
			}

			// 2 判断路径是否合法
			if (url == null || name == null) {
				return message;
			}

			fileName = name;

			Uri resource = Uri.parse(SessionStringRequest.resolveUrl(url));
			DownloadManager.Request request = new DownloadManager.Request(
					resource);

			// Android 10 起只能放在标准公共目录下（否则抛 IllegalStateException）：放在 Download 里
			request.setDestinationInExternalPublicDir(
					Environment.DIRECTORY_DOWNLOADS,
					new StringBuilder("DemoStudio/teacherVersion/file/").append(name).append(".apk").toString());
			// The id is stored before the receiver is registered, so the receiver's query always
			// has an id to filter by.
			downloadId = downloadManager.enqueue(request);
			context.registerReceiver(receiver, new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			message = "正在更新" + name + ".apk";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * 下载apk文件
	 * 
	 * @param url
	 */
	public void downloadFile(String url, String name, final Handler handler) {
		// Declared outside the try so the finally block can compare bytes read with the content
		// length.
		long total = 0, fileSize = 0; // 已下载的字节数, 文件总字节数
		try {
			if (url == null || name == null) {
				ToastUtil.showToast(context, "url或者name异常");
				return;
			}

			fileName = name;

			// 1 判断是否有SD卡
			if (!isSdCardMounted()) {
				final Message message = new Message();
				message.obj = "存储卡不存在";
				handler.sendMessage(message);
				return;
			}

			// 定义apk的存放路径
			final String savePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/DemoStudio/teacherVersion/file/"+name+".apk";
			// The last progress step already reported, in tens of percent.
			long previous = 0L;

			try {
				// 获取一个连接
				connection = (HttpURLConnection) new URL(SessionStringRequest.resolveUrl(url)).openConnection();
				// 设置连接超时时间为30秒
				connection.setConnectTimeout(30 * 1000);
				// 设置读取超时时间为30秒
				connection.setReadTimeout(30 * 1000);
				connection.connect();
				// A non-200 response sends the same timeout text as a thrown exception. The
				// finally block still runs, and since total is 0 no 100% message follows.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					Message message = new Message();
					message.obj = "网络超时";
					handler.sendMessage(message);
					return;
				}

				// 获取下载文件的大小
				fileSize = connection.getContentLength();

				inputStream = connection.getInputStream();
				// 创建管道流
				outputStream = new FileOutputStream(savePath);

				// Copies in 1024-byte chunks and stops at the first read returning 0 or -1.
				byte[] bytes = new byte[1024];
				int len;

				while ((len = inputStream.read(bytes)) > 0) {
					outputStream.write(bytes, 0, len);
					total += len;
					// 进度每增长10%通知一次
					if (previous == 0 || ((int) (total * 100L / fileSize) - 10) > previous) {
						previous += 10;
						int percent = (int) (total * 100L / fileSize);
						 // 下载中
						Message message = new Message();
						message.arg1 = percent;
						handler.sendMessage(message);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("apk_download", e.getMessage());

				Message message = new Message();
				message.obj = "网络超时";
				handler.sendMessage(message);
			} finally {
				if (connection != null) {
					connection.disconnect();
				}

				// 关闭管道流
				if (inputStream != null) {
					inputStream.close();
				}

				if (outputStream != null) {
					outputStream.close();
				}

				// The 100% message is sent only when a content length was known and exactly that
				// many bytes were written.
				if (total != 0 && fileSize != 0 && total == fileSize) {
					Message message = new Message();
					message.arg1 = 100;
					handler.sendMessage(message);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
