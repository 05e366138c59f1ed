/*
 * Reacts to the week wheel by moving the shared calendar to the picked week of the year. It then
 * notifies any date listener and pushes the resulting year, month and day back into their wheels.
 */
package com.obrotia.picker;

import java.util.Calendar;

import com.obrotia.stacklib.Logger;

class WeekChangeListener implements OnWheelChangedListener {

	final WeekPicker weekPicker;

	WeekChangeListener(WeekPicker weekPicker) {
		super();
		this.weekPicker = weekPicker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		Logger.log("zwz", "zwz=Day=" + oldValue + "=" + newValue);
		// Index 0 maps to week 1. Setting WEEK_OF_YEAR can also shift the calendar's month and
		// year, which is why the wheels are resynced below.
		weekPicker.calendar.set(Calendar.WEEK_OF_YEAR, newValue + 1);
		if (weekPicker.onChangeListener != null)
			weekPicker.onChangeListener.onDateChanged(weekPicker.getYear(),
				weekPicker.getMonth(), weekPicker.getDay(),
				weekPicker.getDayOfWeek());
		weekPicker.setYear(weekPicker.getYear());// 年变成动的
		weekPicker.setMonth(weekPicker.getMonth());// 月变成动的
		weekPicker.setDay(weekPicker.getDay());// 日变成动的
		weekPicker.days.setAdapter(new NumericWheelAdapter(1,
				weekPicker.calendar
						.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"));// 设置滚轮显示日的值

	}

}
