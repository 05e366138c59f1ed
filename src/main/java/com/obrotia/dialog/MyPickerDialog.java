/*
 * Presents a picker dialog whose visible pickers depend on a numeric mode. Each picker reports
 * changes to an adapter, and the adapter writes the dialog's label and its date or time string.
 * The save button passes the string that fits the mode to a ResultListener. The setters only work
 * after onCreate, which is where the picker views get bound.
 */
package com.obrotia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrotia.R;
import com.obrotia.picker.DatePicker;
import com.obrotia.picker.DateChangeListener;
import com.obrotia.picker.MonthPicker;
import com.obrotia.picker.OnMonthChangeListener;
import com.obrotia.picker.OnTimeChangeListener;
import com.obrotia.picker.TimePicker;
import com.obrotia.picker.WeekPicker;

public class MyPickerDialog extends Dialog implements View.OnClickListener{
	
	private Context context;
	private ResultListener listener;
	private LinearLayout save;
	private LinearLayout cancel;
	private MonthPicker mp_test;
	private DatePicker dp_test;
	private WeekPicker wp_test;
	private TimePicker tp_test;
	/**
	 * Filled by TimeChangeAdapter and left empty until the time picker changes.
	 */
	String time="";
	TextView txt_time;
	/**
	 * Filled by the date, week or month adapters; save reports nothing while it is empty.
	 */
	String date="";
	private int type;// 1:年月日，2：年月日时分;3:,时分;4:年月;  5:年周
	
	
	/**
	 * 功能描述:布局的切换
	 */
	private void ChangeUI() {
		// Any mode other than 1 to 5 leaves every picker's visibility as the layout set it.
		switch (type) {
		case 1:
			mp_test.setVisibility(View.GONE);
			wp_test.setVisibility(View.GONE);
			dp_test.setVisibility(View.VISIBLE);
			tp_test.setVisibility(View.GONE);
			break;
		case 2:
			mp_test.setVisibility(View.GONE);
			wp_test.setVisibility(View.GONE);
			dp_test.setVisibility(View.VISIBLE);
			tp_test.setVisibility(View.VISIBLE);
			break;
		case 3:
			mp_test.setVisibility(View.GONE);
			wp_test.setVisibility(View.GONE);
			dp_test.setVisibility(View.GONE);
			tp_test.setVisibility(View.VISIBLE);
			break;
		case 4:
			mp_test.setVisibility(View.VISIBLE);
			wp_test.setVisibility(View.GONE);
			dp_test.setVisibility(View.GONE);
			tp_test.setVisibility(View.GONE);
			break;
		case 5:
			mp_test.setVisibility(View.GONE);
			wp_test.setVisibility(View.VISIBLE);
			dp_test.setVisibility(View.GONE);
			tp_test.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The context must be an Activity, because onCreate casts it to reach the window manager.
	 */
	public MyPickerDialog(Context context,int type,ResultListener listener) {
		super(context,R.style.dialog);
		this.context=context;
		this.type=type;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btncan:
			this.dismiss();
			break;
		case R.id.btnadd:
			// Each mode reports only once its needed strings are non-empty. Mode 2 needs both date
			// and time and joins them with one space. Every report uses request code 80.
			if(type==1){

				if (!date.equals("")) {
					listener.onResult(80,date);
				}
			}else if(type==2&&(!time.equals(""))){
				if (!date.equals("")) {
					listener.onResult(80,date+" "+time);
				}
			}else if(type==3){
				if (!time.equals("")) {
					listener.onResult(80,time);
				}
			}else if(type==4){//月
				if (!date.equals("")) {
					listener.onResult(80,date);
				}
			}else if(type==5){//周
				if (!date.equals("")) {
					listener.onResult(80,date);
				}
			}
			// The dialog closes even when nothing was reported.
			this.dismiss();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypickertdialog);
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// The window is sized to 95% of the display width and 45% of its height.
		lp.width = (int) (display.getWidth()*0.95);
		lp.height = (int) (display.getHeight()*0.45);
		 // 设置透明度
		lp.dimAmount=0.4f;
	    lp.alpha = 0.95f;
	    this.getWindow().setAttributes(lp);
		
		save=(LinearLayout)findViewById(R.id.btnadd);
		cancel=(LinearLayout)findViewById(R.id.btncan);
		txt_time=(TextView)findViewById(R.id.txt_time);
		save.setOnClickListener(this);
		cancel.setOnClickListener(this);
		mp_test = (MonthPicker) findViewById(R.id.mp_test);
		// The listener fields are initialised before the constructor body runs, so they already
		// exist here.
		mp_test.setOnChangeListener(mp_onchanghelistener);
		wp_test = (WeekPicker) findViewById(R.id.wp_test);
		wp_test.setOnChangeListener(wp_onchanghelistener);
		dp_test = (DatePicker) findViewById(R.id.dp_test);
		dp_test.setOnChangeListener(dp_onchanghelistener);
		tp_test = (TimePicker) findViewById(R.id.tp_test);
		tp_test.setOnChangeListener(tp_onchanghelistener);
		
		// This must run after the findViewById calls above, because it changes the views they
		// return.
		ChangeUI();
		
	}
	/**
	 * Only modes 1 and 4 act on this; any other mode ignores the value.
	 */
	public void setMonth(int month){
		if(type==1)
			dp_test.setMonth(month);
		else if(type==4)
			mp_test.setMonth(month);
	}
	public void setDay(int day){
		if(type==1)
			dp_test.setDay(day);
	}
	public void setYear(int year){
		if(type==1)
			dp_test.setYear(year);
		else if(type==4)
			mp_test.setYear(year);
			
	}
	/**
	 * Unlike the date setters, this ignores the mode and always sets the time picker.
	 */
	public void setHour(int hour){
		tp_test.setHourOfDay(hour);
	}
	public void setMinute(int minute){
		tp_test.setMinute(minute);
	}

	OnMonthChangeListener mp_onchanghelistener = new MonthChangeAdapter(this);
	
	DateChangeListener wp_onchanghelistener = new WeekChangeAdapter(this);

	DateChangeListener dp_onchanghelistener = new DateChangeAdapter(this);

	OnTimeChangeListener tp_onchanghelistener = new TimeChangeAdapter(this);
}
