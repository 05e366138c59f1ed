/*
 * Countdown for the verify-code button: each tick sends the whole seconds left to the fragment as
 * message 10, and the finish re-enables the button.
 */
package com.obrotia.fragment;

import android.os.CountDownTimer;

class GetbackPasswordTimer extends CountDownTimer {
	final GetbackPasswordFragment fragment;

	GetbackPasswordTimer(GetbackPasswordFragment getbackPasswordFragment,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		fragment = getbackPasswordFragment;
	}

	@Override
	public void onFinish() {
		fragment.setVerifyButtonEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, e.g. 59999 ms left gives 59.
		final int secondsLeft = (int) (millisUntilFinished / 1000);

		fragment.sendHandlerMessage(10, secondsLeft, null);
	}
}
