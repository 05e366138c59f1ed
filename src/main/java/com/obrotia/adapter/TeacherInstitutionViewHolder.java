/*
 * Holds one search row's type icon, thumbnail and four text views.
 */
package com.obrotia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TeacherInstitutionViewHolder {
	ImageView typeIcon;
	ImageView thumbnail;
	TextView nameView;
	TextView introductionView;
	TextView premiereView;
	TextView evaluateView;
}
