/*
 * Runnable that, when run, scrolls ActivityDetailActivity's detail scroll view all the way up to
 * its top.
 */
package com.obrotia;

import android.widget.ScrollView;

class ActivityDetailScrollRunnable implements Runnable {
	final ActivityDetailActivity activity;

	ActivityDetailScrollRunnable(ActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailScrollView.fullScroll(ScrollView.FOCUS_UP);
	}
}
