/*
 * Click handler on the registration details screen that opens the avatar selection dialog on each
 * tap.
 */
package com.obrotia;

import android.view.View;

class RegisterDetailedAvatarClickListener implements View.OnClickListener {

	final RegisterDetailedInformationActivity activity;

	RegisterDetailedAvatarClickListener(RegisterDetailedInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.showAvatarDialog();
	}
}
