/*
 * Handles a turn of WeekPicker's month wheel. It moves the calendar to the new month, reports the
 * date if a listener is set, moves the week wheel to the week from caculateWeekOfYear, and
 * rebuilds the day wheel for the new month's length.
 */
package com.obrotia.picker;

import java.util.Calendar;

class WeekMonthsChangedListener implements OnWheelChangedListener {

	final WeekPicker weekPicker;

	WeekMonthsChangedListener(WeekPicker weekPicker) {
		super();
		this.weekPicker = weekPicker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Index 0 is January; add keeps the day inside the new month.
		weekPicker.calendar.add(Calendar.MONTH, newValue + 1 - weekPicker.getMonth());
		if (weekPicker.onChangeListener != null)
			weekPicker.onChangeListener.onDateChanged(weekPicker.getYear(),
				weekPicker.getMonth(), weekPicker.getDay(),
				weekPicker.getDayOfWeek());
		weekPicker.setWeek(WeekPicker.caculateWeekOfYear(weekPicker.getYear(),
				weekPicker.getMonth(), weekPicker.getDay()));
		// The day wheel runs from 1 to the length of the new month.
		weekPicker.days.setAdapter(new NumericWheelAdapter(1,
				weekPicker.calendar
						.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"));
	}

}
