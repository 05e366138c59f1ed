/*
 * Caches a grid cell's ImageView in the view tag for reuse.
 */
package com.obrotia.adapter;

import android.widget.ImageView;

class ImageViewHolder {
	public ImageView imageView;

}
