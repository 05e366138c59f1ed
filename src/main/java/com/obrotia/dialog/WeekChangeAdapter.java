package com.obrotia.dialog;

import com.obrotia.picker.WeekPicker;
import com.obrotia.picker.DateChangeListener;

class WeekChangeAdapter implements DateChangeListener {

   final MyPickerDialog dialog;

   WeekChangeAdapter(MyPickerDialog dialog) {

       this.dialog = dialog;
   }

   @Override
   public void onDateChanged(int year, int month, int day, int dayOfWeek) {
       // The label's week number is computed from year, month and day, not from the dayOfWeek argument.
       dialog.txt_time.setText(year + "年" + month + "月" +day+"日"+"  第"
       
				+WeekPicker.caculateWeekOfYear(year,month,day)+"周");
		// Stored as year-month-day with month and day zero-padded, so 2020, 3, 7 gives
		// "2020-03-07".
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
