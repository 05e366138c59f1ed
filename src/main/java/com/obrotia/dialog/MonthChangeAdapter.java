/*
 * Mirrors month picker changes onto the dialog's label and date field.
 */
package com.obrotia.dialog;

import com.obrotia.picker.OnMonthChangeListener;

class MonthChangeAdapter implements OnMonthChangeListener {
   final MyPickerDialog dialog;

   MonthChangeAdapter(MyPickerDialog dialog) {

       this.dialog = dialog;
   }

   @Override
   public void onMonthChanged(int year, int month) {
	   		dialog.txt_time.setText(year + "年" + month + "月" );
			// No separator is added, so year 2 with month 3 gives 203, unlike the dashed form the
			// day pickers produce.
			if(month<10)
				dialog.date=year+"0"+month;
			else
				dialog.date=year+""+month;
   }
}
