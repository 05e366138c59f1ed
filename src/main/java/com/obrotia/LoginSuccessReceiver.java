/*
 * Reloads PublishCourseActivity's data when it receives the "action_login_success" broadcast;
 * other actions are ignored.
 */
package com.obrotia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginSuccessReceiver extends BroadcastReceiver {

	final PublishCourseActivity activity;

	LoginSuccessReceiver(PublishCourseActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("action_login_success"))
			activity.initData();
	}
}
