/*
 * Holds one favourite row's image, title, type badge and content views.
 */
package com.obrotia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyCollectionViewHolder {
	public ImageView imageView;
	public TextView titleView;
	public TextView typeView;
	public TextView contentView;
}
