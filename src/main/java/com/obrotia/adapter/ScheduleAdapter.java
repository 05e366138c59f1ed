/*
 * Lists course time slots, one row per entry, each with a numbered label and the slot's start
 * time. Each bind gives the row container a TimePickerClickListener for that position. The
 * picker's result flows back through TimePickedCallback, which edits times in place, refreshes
 * this adapter and takes the session id from application.
 */
package com.obrotia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.pojo.MyOrderListSetTime;

import java.util.List;

public class ScheduleAdapter extends BaseAdapter
{

	List<MyOrderListSetTime> times;	
	Activity activity;
	private LayoutInflater inflater;
	/**
	 * Shared across rows: every getView call overwrites it with the holder of the row just bound,
	 * and TimePickedCallback writes to its time view.
	 */
	ScheduleViewHolder holder=null;
	MyApplication application;
	/**
	 * 构造函数初始化对象
	 */
	public ScheduleAdapter(List<MyOrderListSetTime> times, Activity activity) {
		application = (MyApplication) activity.getApplication();
		this.times = times;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}
	
	@Override
	public int getCount() {
		return times.isEmpty() ? 0 : times.size();
	}

	@Override
	public Object getItem(int position) {
		return times.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.set_time_adapter, null);
			
			holder=new ScheduleViewHolder();
			holder.indexText = (TextView) convertView.findViewById(R.id.tv_id_settime);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time_settime);
			holder.image = (ImageView) convertView.findViewById(R.id.img_settime);
			holder.container = (LinearLayout)convertView.findViewById(R.id.ll_settime);
			convertView.setTag(holder);
		}else
		{
			holder=(ScheduleViewHolder)convertView.getTag();
		}
		
		if(times !=null&&!times.isEmpty())
		{
			// Labels are one-based, so the row at position 0 gets the number 1.
			holder.indexText.setText("时间"+String.valueOf(position+1));
			holder.timeText.setText(times.get(position).getStartCourseTime());
			// A new listener is attached on every bind and replaces the one a recycled row had, so
			// a click targets the row's current position.
			holder.container.setOnClickListener(new TimePickerClickListener(this, position));
		}
		return convertView;
	}

	
}
