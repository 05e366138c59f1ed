package com.obrotia;

import android.view.View;

class RegisterDetailedRefreshListener implements View.OnClickListener {

	final RegisterDetailedInformationActivity activity;

	RegisterDetailedRefreshListener(RegisterDetailedInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.showAvatarDialog();
	}
}
