/*
 * A single callback, implemented by users of MonthPicker.
 */
package com.obrotia.picker;

/**
 * MonthPicker calls this after each change; month counts from 1.
 */
public interface OnMonthChangeListener {
	void onMonthChanged(int year, int month);
}
