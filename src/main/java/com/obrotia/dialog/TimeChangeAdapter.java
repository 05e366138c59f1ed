/*
 * Mirrors time picker changes onto the dialog's label and its hour:minute time string.
 */
package com.obrotia.dialog;

import com.obrotia.picker.OnTimeChangeListener;

class TimeChangeAdapter implements OnTimeChangeListener {

   final MyPickerDialog dialog;

   TimeChangeAdapter(MyPickerDialog dialog) {

       this.dialog = dialog;
   }

   @Override
   public void onTimeChanged(int hour, int minute) {
       String minuteText;
		// Only the minute is padded; hour 9 with minute 5 gives 9:05.
		if(minute<10){
				minuteText="0"+minute+"分";
				dialog.time=hour+":0"+minute;
		}else{
				minuteText=minute+"分";
				dialog.time=hour+":"+minute;
		}
		dialog.txt_time.setText(hour + "时" + minuteText);
   }
}
