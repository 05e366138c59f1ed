/*
 * Holds one sign-in cell's name, round avatar and state views.
 */
package com.obrotia.adapter;

import android.widget.TextView;

import com.obrotia.views.RoundImageView;

class SignGridViewHolder {
	public TextView nameView;
	public RoundImageView avatarView;
	public TextView signStateView;

}
