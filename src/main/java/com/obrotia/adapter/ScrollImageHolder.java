/*
 * Caches a cell's round image view, with the adapter that created it.
 */
package com.obrotia.adapter;

import com.obrotia.views.RoundImageView;

class ScrollImageHolder {
	final ScrollImageAdapter parentAdapter;

	ScrollImageHolder(ScrollImageAdapter parentAdapter) {
		this.parentAdapter = parentAdapter;
	}

	RoundImageView imageView;
}
