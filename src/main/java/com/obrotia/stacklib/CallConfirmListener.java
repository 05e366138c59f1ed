/*
 * Click handler for the call dialog's confirm button. It closes the owning activity's warning
 * dialog, then starts a call to the stored number through the given context.
 */
package com.obrotia.stacklib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 确认拨打电话时的监听
 */
class CallConfirmListener implements View.OnClickListener {
	
	final BaseFragmentActivity activity;
	private final String phoneNumber;
	private final Context context;
	
	CallConfirmListener(BaseFragmentActivity activity, String phoneNumber, Context context) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissWarningDialog();
		// ACTION_CALL dials directly without the dialer screen and needs the CALL_PHONE
		// permission. The number is placed after the tel scheme unchanged.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		context.startActivity(intent);
	}
}
