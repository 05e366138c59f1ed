/*
 * Cancel handler for the call dialog. It only closes the owning activity's warning dialog.
 */
package com.obrotia.stacklib;

import android.view.View;

class DismissCallListener implements View.OnClickListener {
	final BaseFragmentActivity activity;
	DismissCallListener(BaseFragmentActivity activity) {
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
