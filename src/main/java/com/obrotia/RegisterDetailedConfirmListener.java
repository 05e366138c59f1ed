/*
 * Copies the selected pay method into the pay method label and then closes the pay method popup.
 */
package com.obrotia;

import android.view.View;

class RegisterDetailedConfirmListener implements View.OnClickListener {

	final RegisterDetailedInformationActivity activity;

	RegisterDetailedConfirmListener(RegisterDetailedInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.payMethodView.setText(activity.selectedPayMethod);
		activity.payPopup.dismiss();
	}

}
