/*
 * Uploads a head image file on a background thread. It posts message 0 to the activity's handler
 * before the upload and message 1 with the reply string after it; if the upload throws, only the
 * stack trace is printed.
 */
package com.obrotia;

import android.os.Message;

class HeadImageUploadThread extends Thread {
	final RegisterConsummateActivity activity;
	private String fileName;
	private String url = "http://" + "203.0.113.10" + "/file/load/fileLoad.do?";

	public HeadImageUploadThread(RegisterConsummateActivity activity,
			String fileName) {
		this.activity = activity;
		this.fileName = fileName;
	}

	public void run() {
		try {
			activity.handler.sendEmptyMessage(0);
			String jsonString = activity.uploadFile(url, fileName);
			Message msg = new Message();
			msg.what = 1;
			msg.obj = jsonString;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
