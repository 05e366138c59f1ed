/*
 * Click handler that forwards every tap to the owning ActivityDetailActivity's comment-chat
 * toggle, whichever view was clicked.
 */
package com.obrotia;

import android.view.View;
import android.view.View.OnClickListener;

class ActivityDetailCommentToggleListener implements OnClickListener {
	final ActivityDetailActivity activity;

	ActivityDetailCommentToggleListener(ActivityDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each click toggles the comment chat; no state is kept here.
	 */
	@Override
	public void onClick(View v) {
		activity.toggleCommentChat();
	}
}
