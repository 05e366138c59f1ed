/*
 * Updates the video player UI. Message 1 refreshes the play-time label and seek bar from the video
 * view, and message 2 toggles the controls; other codes do nothing.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Message;

class PlayVideoHandler extends Handler {
	
	final PlayVideoActivity activity;
	
	 PlayVideoHandler(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: // update play time and progress
			if (activity.videoView.getCurrentPosition() > 0) {
				activity.playTime.setText(activity.formatTime(activity.videoView.getCurrentPosition()));
				// Progress is a percentage of the duration, for example 30000 ms of 120000 ms
				// gives 25.
				int progress = activity.videoView.getCurrentPosition() * 100 / activity.videoView.getDuration();
				activity.seekBar.setProgress(progress);
				// Within the last 100 ms of the video, the label and bar snap back to zero.
				if (activity.videoView.getCurrentPosition() > (activity.videoView.getDuration() - 100)) {
					activity.playTime.setText("00:00");
					activity.seekBar.setProgress(0);
				}
				// The buffer percentage runs from 0 to 100, the same scale as the progress
				// computed above.
				activity.seekBar.setSecondaryProgress(activity.videoView.getBufferPercentage());
			} else {
				// A position of zero, before playback starts, shows a zeroed label and bar.
				activity.playTime.setText("00:00");
				activity.seekBar.setProgress(0);
			}
			break;
		case 2: // toggle controls
			activity.toggleControls();
			break;
		}
	}
}
