/*
 * Drives the verify-code countdown for RegisterFragment. Each tick posts the remaining seconds,
 * and the finish re-enables the button.
 */
package com.obrotia.fragment;

import android.os.CountDownTimer;

class RegisterCountDownTimer extends CountDownTimer {
    final RegisterFragment fragment;

    RegisterCountDownTimer(RegisterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    public void onFinish() {
        this.fragment.setVerifyCodeEnabled(true);
    }

    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms gives 59 seconds.
        int seconds = (int)(millisUntilFinished / 1000L);
        this.fragment.sendMessage(10, seconds, null);
    }
}
