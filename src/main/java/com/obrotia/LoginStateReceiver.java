/*
 * Broadcast receiver that puts the personal center back into the logged-in state by clearing its
 * loggedOut flag, relabelling the logout button and reloading user details.
 */
package com.obrotia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录成功或用户信息修改后，个人中心恢复"退出"按钮并重新加载用户详情
 */
final class LoginStateReceiver extends BroadcastReceiver {

	final PersonalCenterFragment fragment;

	LoginStateReceiver(PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A detached fragment has no activity, so the UI updates and the reload are skipped.
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.loggedOut = false;
		fragment.logoutButton.setText("退出");
		fragment.loadUserDetail();
	}
}
