/*
 * Closes the pay method popup on RegisterDetailedInformationActivity without copying the selected
 * pay method into the label.
 */
package com.obrotia;

import android.view.View;

class RegisterDetailedCancelListener implements View.OnClickListener {

	final RegisterDetailedInformationActivity activity;

	RegisterDetailedCancelListener(RegisterDetailedInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.payPopup.dismiss();
	}
}
