/*
 * Confirm handler for the error dialog. It closes the dialog, stores the shown message under the
 * key errorCode in the activity's default preferences, then slides to AccountActivity.
 */
package com.obrotia.stacklib;

import android.content.Context;
import android.view.View;

import com.obrotia.AccountActivity;

class ConfirmErrorListener implements View.OnClickListener {
	final BaseFragmentActivity activity;
	private final String value;
	private final Context context;
	ConfirmErrorListener(BaseFragmentActivity activity,String value,Context context) {
		this.activity = activity;
		this.value = value;
		this.context = context;
	}
	/**
	 * 关闭提醒对话框，记录错误码并跳转到账户页面
	 */
	@Override
	public void onClick(View v) {
		activity.dismissWarningDialog();
		// Reads the activity's prefs field, which its onCreate sets, so the click must come after
		// creation. Any earlier errorCode value is replaced.
		activity.prefs.writeString(activity.prefs.getDefaultPreferences(),"errorCode" ,value);
		activity.startActivityWithSlide(context, AccountActivity.class);
	}
}
