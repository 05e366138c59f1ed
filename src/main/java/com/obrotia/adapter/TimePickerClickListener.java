/*
 * On click, opens a picker dialog for one schedule row and hands it a new TimePickedCallback bound
 * to the same row.
 */
package com.obrotia.adapter;

import android.view.View;

import com.obrotia.dialog.MyPickerDialog;

class TimePickerClickListener implements View.OnClickListener 
{
	final ScheduleAdapter adapter;
	private final int position;
	String scheduleId;
	TimePickerClickListener(ScheduleAdapter adapter, int position) 
	{
		this.adapter = adapter;
		this.position = position ;
		// Read once here, so the id sent later is the one the row held at bind time.
		this.scheduleId = adapter.times.get(position).getCourseScheduleId();
	}
 
	@Override
	public void onClick(View v) {
		MyPickerDialog timedialog = new MyPickerDialog(adapter.activity, 2, new TimePickedCallback(this ,position));
		timedialog.show();
	}// onClick

}// end TimePickerClickListener
