/*
 * Reacts to the day wheel by writing the picked day into the picker's shared calendar. It then
 * tells any date listener, syncs the week wheel to the new date and rebuilds the day wheel for the
 * month's length.
 */
package com.obrotia.picker;

import java.util.Calendar;

import com.obrotia.stacklib.Logger;

class DayChangeListener implements OnWheelChangedListener {

	DayChangeListener(WeekPicker weekPicker) {
		super();
		this.weekPicker = weekPicker;
	}

	final WeekPicker weekPicker;

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		Logger.log("zwz", "zwz=Day=" + oldValue + "=" + newValue);
		// The wheel index is 0-based and days are 1-based, so index 14 selects day 15.
		weekPicker.calendar.set(Calendar.DAY_OF_MONTH, newValue + 1);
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
