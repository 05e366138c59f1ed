/*
 * Caches a row's title, editable value and image views, with its adapter, for rebinding recycled
 * rows.
 */
package com.obrotia.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class ConsummateHolder {

	final ConsummateAdapter parentAdapter;
	 
	public ConsummateHolder(ConsummateAdapter parentAdapter) {
		this.parentAdapter = parentAdapter;
	}

	TextView titleView;

	EditText contentView;
	
	ImageView imageView;

}
