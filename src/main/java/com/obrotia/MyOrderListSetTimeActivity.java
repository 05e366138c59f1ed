/*
 * Shows the class schedule screen for one order. onCreate shows a loading dialog, sets up the
 * pull-to-refresh list and the toolbar, and puts the course name from the intent into the header.
 * It then posts the order id to the server through loadSchedule, whose reply goes to
 * OrderSetTimeLoadListener together with this activity and the request.
 */
package com.obrotia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.netroid.Request;
import com.obrotia.adapter.ScheduleAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.MyOrderListSetTime;
import com.obrotia.pulltorefresh.PullToRefreshBase;
import com.obrotia.pulltorefresh.PullToRefreshListView;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderListSetTimeActivity extends BaseFragmentActivity implements View.OnClickListener {
	PullToRefreshListView pullListView;
	private TextView courseNameText;
	TextView courseNumText;
	ScheduleAdapter adapter;
	List<MyOrderListSetTime> scheduleList;
	private ToolbarTopFirstView toolbar;

	private void initListView() {
		pullListView = (PullToRefreshListView) findViewById(R.id.ptrlv_settime);
		// BOTH lets the list be pulled from the top as well as from the bottom.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	private void initViews() {
		this.courseNameText = (TextView) findViewById(R.id.tv_course_name_settime);
		this.courseNumText = (TextView) findViewById(R.id.tv_course_num_settime);
		this.toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head_settime);
		this.toolbar.getTitleView().setText("设置时间");
		this.toolbar.getBackViewlay().setOnClickListener(this);
		this.toolbar.getCommitView().setVisibility(View.INVISIBLE);
		// The list is created here rather than at declaration, so it exists only once initViews
		// has run.
		this.scheduleList = new ArrayList<MyOrderListSetTime>();
	}

	/**
	 * Sends userOrderId with the session id of the current user info. sendIfConnected gets the
	 * application context here, not the activity.
	 */
	protected void loadSchedule(String userOrderId) {
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("userOrderId", userOrderId);

		String url = "http://203.0.113.1//course/queryOrderCourseSchedule.do";
		if (TextUtils.isEmpty(url)) {
			return;
		}

		SessionStringRequest httpRequest = new SessionStringRequest(Request.Method.POST, url, params, null);
		OrderSetTimeLoadListener listener = new OrderSetTimeLoadListener(this, httpRequest);
		httpRequest.addHeader("Accept-Encoding", "*");
		httpRequest.setListener(listener);
		httpRequest.setSessionId(app.getUserInfo().getSessionId());
		httpRequest.sendIfConnected(getApplicationContext());
	}

	@Override
	public void onClick(View v) {
		// The match is by reference, so only the exact layout returned by getBackViewlay closes
		// the screen.
		if (v == toolbar.getBackViewlay()) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_time);
		showLoadingDialog();
		initListView();
		initViews();
		Intent intent = getIntent();
		// Either extra may be absent, in which case getStringExtra returns null and that null goes
		// into the request map or the header text.
		String userOrderId = intent.getStringExtra("userOrderId");
		String course = intent.getStringExtra("course");
		// initViews must already have run, because it is what assigns courseNameText.
		courseNameText.setText(course);
		loadSchedule(userOrderId);
	}

}
