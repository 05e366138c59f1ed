/*
 * Parses the schedule list reply for MyOrderListSetTimeActivity with fastjson. The reply's data
 * object supplies totalCount, shown in parentheses, and a resultData array. Each entry in that
 * array is bound to MyOrderListSetTime and appended to the activity's scheduleList. A fresh
 * ScheduleAdapter over that list is then set on the pull list view. Network errors dismiss the
 * loading dialog and toast a network error through the application context.
 */
package com.obrotia;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.obrotia.adapter.ScheduleAdapter;
import com.obrotia.net.RequestListener;
import com.obrotia.pojo.MyOrderListSetTime;
import com.obrotia.utils.ToastUtil;

class OrderSetTimeLoadListener extends RequestListener {
	
	final MyOrderListSetTimeActivity activity;
	
	OrderSetTimeLoadListener(MyOrderListSetTimeActivity activity, Request<?> request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		handleOrderList((String) response);
	}

	@Override
	public void onError(NetroidError error) {
		activity.dismissLoadingDialog();
		ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.network_error));
	}
	
	public void handleOrderList(String response) {
		if (response != null) {
			Log.i("qywx", "loadmore result is:\n" + response);
			JSONObject json = JSONObject.parseObject(response);
			JSONObject data = json.getJSONObject("data");
			if (data == null) {
				// An error reply has no data: its message is shown instead.
				activity.dismissLoadingDialog();
				ToastUtil.showToast(activity.getApplicationContext(), json.getString("message"));
				return;
			}
			int totalCount = data.getIntValue("totalCount");
			// A totalCount of 12 is shown as (12).
			activity.courseNumText.setText("("+totalCount+")");
			JSONArray ordersJsonArray = data.getJSONArray("resultData");
			for (int i = 0; i < ordersJsonArray.size(); i++) {
				MyOrderListSetTime orderDetail = JSON.parseObject(ordersJsonArray.getJSONObject(i).toString(), MyOrderListSetTime.class);
				// Entries are appended, so anything already in scheduleList stays ahead of them.
				activity.scheduleList.add(orderDetail);
			}
			activity.dismissLoadingDialog();
			// A new adapter is built for each reply rather than notifying an existing one.
			activity.adapter = new ScheduleAdapter(activity.scheduleList, activity);
			activity.pullListView.setAdapter(activity.adapter);
		}
	}
}
