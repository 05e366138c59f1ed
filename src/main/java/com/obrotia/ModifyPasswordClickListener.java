/*
 * Click listener on the registration details screen. It shows a toast and then opens
 * ModifyPasswordActivity from that activity.
 */
package com.obrotia;

import android.content.Intent;
import android.view.View;

import com.obrotia.utils.ToastUtil;

class ModifyPasswordClickListener implements View.OnClickListener {

	final RegisterDetailedInformationActivity activity;

	ModifyPasswordClickListener(RegisterDetailedInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ToastUtil.showToast(activity, R.string.modify_password);
		Intent intent = new Intent(activity, ModifyPasswordActivity.class);
		activity.startActivity(intent);
	}
}
