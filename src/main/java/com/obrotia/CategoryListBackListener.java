/*
 * Click listener that closes CategoryListActivity by calling finish on it, acting as a back
 * button.
 */
package com.obrotia;

import android.view.View;
import android.view.View.OnClickListener;

class CategoryListBackListener implements OnClickListener {
	final CategoryListActivity activity;

	CategoryListBackListener(CategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
