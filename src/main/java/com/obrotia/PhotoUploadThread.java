package com.obrotia;

import android.os.Message;

/**
 * Uploads one file away from the main thread. The dialog state and the server's reply are reported
 * through the activity's handler.
 */
class PhotoUploadThread extends Thread {
		private String url = "http://203.0.113.10//user/center/addPhoto.do";
		private String filePath;
		final MyAlbumActivity activity;

		public PhotoUploadThread(MyAlbumActivity a, String filePath) {
			super();
			this.activity = a;
			this.filePath = filePath;
		}

		@Override
		public void run() {
			try {
				// Messages 0 and 1 bracket the blocking upload, showing and then hiding the
				// loading dialog.
				activity.handler.sendEmptyMessage(0);
				String result = activity.uploadFile(url, filePath);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				activity.handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
