/*
 * Receives the picked start time for one schedule row and stores it in the adapter's list and in
 * the displayed text. It then refreshes the list and posts courseScheduleId and startCourseTime to
 * the server with the user's session id. The schedule id comes from the TimePickerClickListener
 * and was read when that listener was created.
 */
package com.obrotia.adapter;

import android.text.TextUtils;

import com.duowan.mobile.netroid.Request;
import com.obrotia.dialog.ResultListener;
import com.obrotia.net.RequestListener;
import com.obrotia.net.SessionStringRequest;

import java.util.HashMap;
import java.util.Map;

class TimePickedCallback implements ResultListener  {
	final TimePickerClickListener listener;
	private final int position;

	TimePickedCallback(TimePickerClickListener listener ,int position) 
	{
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void onResult(int requestCode, Object result) {
		// requestCode is ignored; the result is used as its trimmed string form.
		String time = result.toString().trim();
		listener.adapter.holder.timeText.setText(time);
		listener.adapter.times.get(position).setStartCourseTime(time);
		listener.adapter.notifyDataSetChanged();
		//设置上课时间地址
		String url = "http://203.0.113.1/"+"/course/teacherUpdateCourseStartTime.do";
		
    	Map<String,String> params = new HashMap<String,String>();
		/*  courseScheduleId    老师课程计划ID
		 *  startCourseTime     上课时间     */
		params.put("courseScheduleId",listener.scheduleId);
		params.put("startCourseTime", time);
		if (!TextUtils.isEmpty(url)) {
			final SessionStringRequest request = new SessionStringRequest(
					Request.Method.POST, url, params, null);
			// This local variable shadows the listener field, so the lines below reach the adapter
			// through this.listener.
			RequestListener listener = new SetTimeResponseListener(this, request);
			request.addHeader("Accept-Encoding", "*");
			request.setListener(listener);
			request.setSessionId(this.listener.adapter.application.getUserInfo().getSessionId());
			request.sendIfConnected(this.listener.adapter.activity);
		}
	}

	 
}//  TimePickedCallback
