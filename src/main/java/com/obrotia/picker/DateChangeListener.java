/*
 * Callback receiving a changed date as year, month, day and weekday ints.
 */
package com.obrotia.picker;

public interface DateChangeListener {
	public abstract void onDateChanged(int year, int monthOfYear,
			int dayOfMonth, int dayofWeek);
}
