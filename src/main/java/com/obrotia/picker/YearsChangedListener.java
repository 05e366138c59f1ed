/*
 * Moves MonthPicker's calendar to the year picked on its year wheel, then reports the year and
 * month to MonthPicker's listener, which must not be null.
 */
package com.obrotia.picker;

import java.util.Calendar;

class YearsChangedListener implements OnWheelChangedListener {

	final MonthPicker monthPicker;

	YearsChangedListener(MonthPicker monthPicker) {
		super();
		this.monthPicker = monthPicker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Index 0 is 1900. add keeps the day inside the month, so the month stays put.
		monthPicker.calendar.add(Calendar.YEAR, newValue + 1900 - monthPicker.getYear());
		monthPicker.onChangeListener.onMonthChanged(monthPicker.getYear(),
				monthPicker.getMonth());
	}

}
