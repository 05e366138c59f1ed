/*
 * Caches a notice row's title, date and content text views.
 */
package com.obrotia.adapter;

import android.widget.TextView;

class SystemInformHolder {
	
		public TextView titleView;
		
		public TextView dateView;
		
		public TextView contentView;
	
	
}
