package com.obrotia;

class PlayVideoHideRunnable implements Runnable {
	
	final PlayVideoActivity activity;
	
	PlayVideoHideRunnable(PlayVideoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Toggles rather than hides, so running it while hidden shows the controls.
	 */
	@Override
	public void run() {
		activity.toggleControls();
	}
}
