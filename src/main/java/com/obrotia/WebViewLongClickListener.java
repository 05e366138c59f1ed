/*
 * Long-click listener that returns true without acting, so Android treats the long press as
 * consumed and runs no further long-click handling.
 */
package com.obrotia;

import android.view.View;
import android.view.View.OnLongClickListener;

class WebViewLongClickListener implements OnLongClickListener {
	final WebViewActivity activity;

	WebViewLongClickListener(WebViewActivity activity) {
		this.activity =activity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
