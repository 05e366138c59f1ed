/*
 * On a tap, hands the child category at the bound position to the adapter's click listener.
 */
package com.obrotia.adapter;

import android.view.View;

class HotCourseClickListener implements View.OnClickListener {
	final HotCourseAdapter adapter;

	private final int position;

	HotCourseClickListener(HotCourseAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.clickListener.onCategoryItemSelected(adapter.data.getChildren().get(
				position));
	}
}
