/*
 * Holds one crowdfunding row's image, title, name and amount views.
 */
package com.obrotia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyCrowdfundingViewHolder {
	public ImageView imageView;
	public TextView titleView;
	public TextView nameView;
	public TextView amountView;
}
