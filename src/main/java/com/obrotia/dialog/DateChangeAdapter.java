/*
 * Mirrors each date picker change onto the dialog: a Chinese year-month-day-weekday label and a
 * dashed date string that the save button later reports.
 */
package com.obrotia.dialog;

import com.obrotia.picker.DateChangeListener;
import com.obrotia.picker.MonthPicker;

class DateChangeAdapter implements DateChangeListener {

   final MyPickerDialog dialog;

   DateChangeAdapter(MyPickerDialog dialog) {

       this.dialog = dialog;
   }

   @Override
   public void onDateChanged(int year, int month, int day, int dayOfWeek) {
       // The dayOfWeek argument feeds only the weekday label.
       dialog.txt_time.setText(year + "年" + month + "月" +day+"日"+"  星期"
				+MonthPicker.getDayOfWeekCN(dayOfWeek));
		// Month and day are zero-padded separately; for example, month 3 and day 12 append -03-12.
		if(month<10&&day<10)
			dialog.date=year+"-0"+month+"-0"+day;
		else if(month<10)
			dialog.date=year+"-0"+month+"-"+day;
		else if(day<10)
			dialog.date=year+"-"+month+"-0"+day;
		else
			dialog.date=year+"-"+month+"-"+day;
   }
}
