/*
 * Dismiss callback for the pay method popup; it calls dismiss again only while the popup still
 * reports itself as showing.
 */
package com.obrotia;

import android.widget.PopupWindow;

class RegisterDetailedDismissListener implements PopupWindow.OnDismissListener {

	final RegisterDetailedInformationActivity activity;

	RegisterDetailedDismissListener(RegisterDetailedInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		if (activity.payPopup.isShowing())
			activity.payPopup.dismiss();
	}
}
