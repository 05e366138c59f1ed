package com.obrotia;

class PlayVideoHideRunnable implements Runnable {
	
	final PlayVideoActivity activity;
	
	PlayVideoHideRunnable(PlayVideoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Toggles; it is pending only while the controls are shown (hiding removes it), so it hides them.
	 */
	@Override
	public void run() {
		activity.toggleControls();
	}
}
