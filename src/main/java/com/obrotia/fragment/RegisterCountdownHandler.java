/*
 * Writes the remaining seconds from arg1 of message 10 into the verify-code button text.
 */
package com.obrotia.fragment;

import android.os.Handler;
import android.os.Message;

import com.obrotia.R;

class RegisterCountdownHandler extends Handler {
    final RegisterFragment fragment;

    RegisterCountdownHandler(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        // Messages that arrive after the activity is gone or finishing are dropped without
        // touching the button.
        if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            switch(message.what) {
                case 10:
                    this.fragment.verifyCodeButton.setText(this.fragment.getString(R.string.identify_code_already_sent, message.arg1));
                default:
            }
        }

    }
}
