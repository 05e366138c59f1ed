/*
 * Timer task that posts message 1 to the video activity's UI handler each time it runs, so the
 * work happens on the handler's thread.
 */
package com.obrotia;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

	final VideoPreparedListener parent;

	ProgressTimerTask(VideoPreparedListener listener) {
		parent = listener;
	}

	public void run() {
		parent.activity.uiHandler.sendEmptyMessage(1);

	}

}
