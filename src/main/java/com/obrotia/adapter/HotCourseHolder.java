/*
 * Caches a hot course cell's name and image views, with the adapter that created it.
 */
package com.obrotia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HotCourseHolder {
	final HotCourseAdapter parentAdapter;

	HotCourseHolder(HotCourseAdapter parentAdapter) {
		this.parentAdapter = parentAdapter;
	}

	TextView nameView;

	ImageView imageView;
}
