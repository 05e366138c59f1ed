/*
 * Cancel handler for the error dialog. It only closes the owning activity's warning dialog and
 * records nothing.
 */
package com.obrotia.stacklib;

import android.view.View;

class DismissWarningListener implements View.OnClickListener {
	final BaseFragmentActivity activity;
	DismissWarningListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}
	/**
	 * 用来关闭提醒对话框时的监听
	 */
	@Override
	public void onClick(View v) {
		activity.dismissWarningDialog();
	}
}
