/*
 * Moves MonthPicker's calendar to the month picked on its month wheel, then reports the year and
 * month to MonthPicker's listener, which must not be null.
 */
package com.obrotia.picker;

import java.util.Calendar;

class MonthsChangedListener implements OnWheelChangedListener {

	final MonthPicker monthPicker;

	MonthsChangedListener(MonthPicker monthPicker) {
		super();
		this.monthPicker = monthPicker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Index 0 is January. add keeps the day inside the new month, so the 31st never spills over.
		monthPicker.calendar.add(Calendar.MONTH, newValue + 1 - monthPicker.getMonth());
		monthPicker.onChangeListener.onMonthChanged(monthPicker.getYear(),
				monthPicker.getMonth());
	}

}
