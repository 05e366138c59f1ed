/*
 * Holds an item's name, time and content text views and its image view, with the adapter it
 * belongs to.
 */
package com.obrotia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
	final CommentGridAdapter parentAdapter;

	ItemHolder(CommentGridAdapter parentAdapter) {
		this.parentAdapter = parentAdapter;
	}

	TextView nameView;

	TextView timeView;

	ImageView imageView;

	TextView contentView;

}
