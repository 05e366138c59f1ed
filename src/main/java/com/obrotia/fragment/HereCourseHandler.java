package com.obrotia.fragment;

import android.os.Handler;
import android.os.Message;

class HereCourseHandler extends Handler {
	final HereCourseFragment fragment;

	HereCourseHandler(HereCourseFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void handleMessage(Message msg) {
		// Ignore messages once the activity is gone or finishing, so showCourses never runs
		// without a host.
		if ((fragment.getActivity() == null)
				|| fragment.getActivity().isFinishing()) {
			return;
		}
		switch (msg.what) {
		// 11 redraws the courses for the current selectedDate.
		case 11:
			fragment.showCourses(fragment.selectedDate);
			break;
		default:
			break;
		}
	}
}
