/*
 * Runs one file upload off the UI thread for the registration detail screen. It posts what 0 to
 * the activity's handler before calling uploadFile, then what 1 with the result string after it.
 */
package com.obrotia;

import android.os.Message;

class RegisterFileLoadThread extends Thread {
    final RegisterDetailedInformationActivity activity;

    private String fileLoadUrl = "http://203.0.113.10/file/load/fileLoad.do?";
    private String fileName;

    public RegisterFileLoadThread(final RegisterDetailedInformationActivity activity, final String fileName) {
        super();
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            activity.handler.sendEmptyMessage(0);

            String result = activity.uploadFile(fileLoadUrl, fileName);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
