/*
 * Closes the pay order activity when any button of the dialog it is set on is clicked, whichever
 * button it is.
 */
package com.obrotia;

import android.content.DialogInterface;

class PayOrderDialogClickListener implements DialogInterface.OnClickListener {
	
	final PayOrderActivity activity;
	
	PayOrderDialogClickListener(PayOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
