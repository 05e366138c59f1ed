/*
 * Resets the player screen when playback ends: the play button image switches, the elapsed time
 * shows 00:00 and the seek bar returns to 0.
 */
package com.obrotia;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final PlayVideoActivity activity;

	VideoCompletionListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mediaPlayer) {
		activity.playButton.setImageResource(R.drawable.video_btn_down);
		activity.playTime.setText("00:00");
		activity.seekBar.setProgress(0);
	}

}
