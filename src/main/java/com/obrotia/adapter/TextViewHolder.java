/*
 * Holds three text views of a row for reuse through the view tag.
 */
package com.obrotia.adapter;

import android.widget.TextView;

class TextViewHolder {
	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
}
