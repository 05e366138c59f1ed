/*
 * Caches a row's ImageView in the view tag, so recycled album rows skip findViewById.
 */
package com.obrotia.adapter;

import android.widget.ImageView;

class AlbumViewHolder {
	public ImageView imageView;
}
