/*
 * Copies the date picked in a DatePickerDialog into the registration activity's year, month and
 * day fields, then asks it to refresh the shown date.
 */
package com.obrotia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

	final RegisterDetailedInformationActivity activity;

	BirthdayDateSetListener(RegisterDetailedInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month,
			int day) {
		activity.year = year;
		activity.month = month;
		activity.day = day;
		activity.updateDateDisplay();
	}

}
