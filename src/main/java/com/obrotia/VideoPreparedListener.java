package com.obrotia;

import android.media.MediaPlayer;

import java.util.Timer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final PlayVideoActivity activity;

	VideoPreparedListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Starts playback and seeks to startPosition unless it is 0. Hides the controls after 5
	 * seconds and starts a once-a-second progress tick.
	 */
	public void onPrepared(MediaPlayer mediaPlayer) {
		activity.videoView.setVideoWidth(mediaPlayer.getVideoWidth());
		activity.videoView.setVideoHeight(mediaPlayer.getVideoHeight());
		activity.videoView.start();
		if (activity.startPosition != 0) {
			activity.videoView.seekTo(activity.startPosition);
		}
		activity.uiHandler.removeCallbacks(activity.hideControlsTask);
		activity.uiHandler.postDelayed(activity.hideControlsTask, 5000L);
		activity.totalTime.setText(activity
				.formatTime(activity.videoView.getDuration()));
		// One timer at a time, cancelled with the screen.
		if (activity.progressTimer != null) {
			activity.progressTimer.cancel();
		}
		activity.progressTimer = new Timer();
		activity.progressTimer.schedule(new ProgressTimerTask(this), 0L, 1000L);
	}

}
