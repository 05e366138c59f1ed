/*
 * Handles a turn of WeekPicker's year wheel in the same steps as the month wheel. It shifts the
 * calendar by the year difference, reports the date when a listener is set, moves the week wheel,
 * and rebuilds the day wheel, whose length changes only in February.
 */
package com.obrotia.picker;

import java.util.Calendar;

class WeekYearsChangedListener implements OnWheelChangedListener {

	final WeekPicker weekPicker;

	WeekYearsChangedListener(WeekPicker weekPicker) {
		super();
		this.weekPicker = weekPicker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Index 0 is 1900; add keeps the day inside the month (29 February becomes the 28th).
		weekPicker.calendar.add(Calendar.YEAR, newValue + 1900 - weekPicker.getYear());
		if (weekPicker.onChangeListener != null)
			weekPicker.onChangeListener.onDateChanged(weekPicker.getYear(),
				weekPicker.getMonth(), weekPicker.getDay(),
				weekPicker.getDayOfWeek());
		weekPicker.setWeek(WeekPicker.caculateWeekOfYear(weekPicker.getYear(),
				weekPicker.getMonth(), weekPicker.getDay()));
		weekPicker.days.setAdapter(new NumericWheelAdapter(1,
				weekPicker.calendar
						.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"));
	}

}
