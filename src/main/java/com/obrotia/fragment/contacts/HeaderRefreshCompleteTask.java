/*
 * Ends the header refresh and shows the update-time label followed by the current local time.
 * Because it runs one second after posting, it does nothing if the fragment no longer has an
 * activity.
 */
package com.obrotia.fragment.contacts;

import android.app.Activity;

import com.obrotia.R;

import java.util.Date;

class HeaderRefreshCompleteTask implements Runnable {

	final HeaderRefreshListener listener;

	HeaderRefreshCompleteTask(HeaderRefreshListener headerRefreshListener) {
		this.listener = headerRefreshListener;
	}

	@Override
	public void run() {
		Activity activity = listener.fragment.getActivity();
		if (activity != null) {
			String update = activity
					.getString(R.string.update_time);
			listener.fragment.pullToRefreshView.onHeaderRefreshComplete(update
					+ new Date().toLocaleString());
		}
	}
}
