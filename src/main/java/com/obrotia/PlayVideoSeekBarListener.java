/*
 * Lets the user seek by dragging the bar and keeps the controls from auto-hiding while the drag
 * lasts.
 */
package com.obrotia;

import android.widget.SeekBar;

class PlayVideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final PlayVideoActivity activity;
	
	PlayVideoSeekBarListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags seek; progress set in code, such as the handler's updates, is ignored.
		if (fromUser) {
			// Maps the 0 to 100 bar back to milliseconds: 25 on a 120000 ms video seeks to 30000.
			int position = activity.videoView.getDuration() * progress / 100;
			activity.videoView.seekTo(position);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		activity.uiHandler.removeCallbacks(activity.hideControlsTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Re-arms the auto-hide 5000 ms after the drag ends.
		activity.uiHandler.postDelayed(activity.hideControlsTask, 5000L);
	}
}
