/*
 * Click handler that forwards every tap to the owning ActivityDetailActivity's sendComment method,
 * whichever view was clicked.
 */
package com.obrotia;

import android.view.View;
import android.view.View.OnClickListener;

class ActivityDetailSendCommentListener implements OnClickListener {
	final ActivityDetailActivity activity;

	ActivityDetailSendCommentListener(ActivityDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each click sends the comment; no state is kept here.
	 */
	@Override
	public void onClick(View v) {
		activity.sendComment();
	}
}
