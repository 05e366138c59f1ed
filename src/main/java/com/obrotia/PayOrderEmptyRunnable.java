package com.obrotia;

class PayOrderEmptyRunnable implements Runnable {
	
	final PayOrderActivity activity;
	
	PayOrderEmptyRunnable(PayOrderActivity activity) {
		this.activity = activity;
	}

	/**
	 * Running this has no effect; the activity field is only stored.
	 */
	@Override
	public void run() { }
}
