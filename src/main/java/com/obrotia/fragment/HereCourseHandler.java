package com.obrotia.fragment;

import android.os.Handler;
import android.os.Message;

class HereCourseHandler extends Handler {
	final HereCourseFragment fragment;

	HereCourseHandler(HereCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Ignore messages once the activity is gone or finishing, so loadMonthCourses never runs
		// without a host.
		if ((fragment.getActivity() == null)
				|| fragment.getActivity().isFinishing()) {
			return;
		}
		switch (msg.what) {
		// 11 reloads the courses of the month on show (currentDate).
		case 11:
			fragment.loadMonthCourses(fragment.currentDate);
			break;
		default:
			break;
		}
	}
}
