/*
 * One callback taking a 24-hour hour and a minute, read from TimePicker's calendar.
 */
package com.obrotia.picker;

/**
 * TimePicker calls this after each change.
 */
public interface OnTimeChangeListener {
	void onTimeChanged(int hour, int minute);
}
