/*
 * Shows a paged list of the user's orders, filtered by an order status value and refreshable by
 * pulling at either end. onCreate builds the toolbar and the list, registers a receiver for the
 * login-success broadcast and requests page 1, and onDestroy unregisters that receiver.
 * onPageResponse stores the paging state from a reply and sends the orders to the main-looper
 * handler as message 10, or as message 20 when there is nothing to show. The adapter reads the
 * shared orders list.
 */
package com.obrotia;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.adapter.MyOrderListAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.MyOrderPageListInfo;
import com.obrotia.pulltorefresh.PullToRefreshBase;
import com.obrotia.pulltorefresh.PullToRefreshListView;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.StatusConstants;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListActivity extends BaseFragmentActivity implements View.OnClickListener {
	private ToolbarTopFirstView toolbar;
	PullToRefreshListView listView;
	MyOrderListAdapter adapter;

	/**
	 * This is the same instance the adapter receives in initList.
	 */
	List<MyOrderPageListInfo> orders = new ArrayList<MyOrderPageListInfo>();
	private int currentPage = -1;
	int totalSize = 0;
	int nextPage = 0;

	/**
	 * loadPage skips the loading dialog when this is 1, and loadFirstPage skips it when it is 0.
	 */
	int loadMode = -1;
	private OrderListLoginReceiver receiver;

	// 获取消息队列
	Handler handler = new OrderListHandler(this, Looper.getMainLooper());

	private void showOrders(List<MyOrderPageListInfo> orders) {
		// 展示数据
		if (null == orders || orders.isEmpty() && loadMode != 0) {
			sendEmpty();
		} else {
			sendOrders(orders);
		}
	}

	private void sendOrders(List<MyOrderPageListInfo> orders) {
		Message msg = handler.obtainMessage(10, orders);
		handler.sendMessage(msg);
	}

	private void registerLoginReceiver() {
		// The filter matches only the action string "action_login_success".
		IntentFilter filter = new IntentFilter("action_login_success");
		receiver = new OrderListLoginReceiver(this);
		// Registered here and removed in onDestroy. The two must stay paired, because
		// unregisterReceiver throws for a receiver that is not registered.
		registerReceiver(receiver, filter);
	}

	private void initToolbar() {
		toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
		toolbar.getTitleView().setText("订单列表");
		toolbar.getBackViewlay().setOnClickListener(this);
		toolbar.getCommitView().setVisibility(View.INVISIBLE);
	}

	private void sendEmpty() {
		handler.sendMessage(handler.obtainMessage(20));
	}

	protected void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.ptrlv);
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		adapter = new MyOrderListAdapter(this, orders);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new OrderListRefreshListener(this));
	}

	protected void loadPage(int pageIndex) {
		if (loadMode != 1) {
			showLoadingDialog();
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("currentPage", String.valueOf(pageIndex));
		// Both page requests send the same orderStatus value, so change them together.
		params.put("orderStatus", "02");

		String url = "http://203.0.113.1//order/queryUserOrderPage.do";
		if (TextUtils.isEmpty(url)) {
			return;
		}

		SessionStringRequest httpRequest = new SessionStringRequest(Request.Method.POST, url, params, null);
		OrderListLoadMoreListener listener = new OrderListLoadMoreListener(this, httpRequest);
		httpRequest.addHeader("Accept-Encoding", "*");
		httpRequest.setListener(listener);
		httpRequest.setSessionId(app.getUserInfo().getSessionId());
		httpRequest.sendIfConnected(this);
	}

	protected void onPageResponse(String result) {
		try {
			BaseResponse info = JSON.parseObject(result, BaseResponse.class);
			if (info.getCode() != null && info.getCode().equals("0")) {
				if (info.getData() != null) {
					JSONObject json = new JSONObject(info.getData());
					if (json != null) {
						currentPage = json.optInt("currentPage");
						// A reply with currentPage 2 sets nextPage to 3. A missing field gives 0
						// and so nextPage 1.
						nextPage = currentPage + 1;
						totalSize = json.optInt("totalSize");
						JSONArray resultData = json.optJSONArray("resultData");
						// Without resultData, nothing is sent to the handler.
						if (resultData != null) {
							List<MyOrderPageListInfo> list = JSON.parseArray(resultData.toString(), MyOrderPageListInfo.class);
							showOrders(list);
						}
					}
				}
			} else {
				// For any failure code, message 20 is sent first and the dialog or toast follows.
				sendEmpty();
				// equals is called on the code itself, so a null code throws here after sendEmpty
				// and is caught below.
				if (info.getCode().equals(StatusConstants.CODE_INVALID_SESSION)) {
					showErrorDialog(OrderListActivity.this, StatusConstants.MSG_NOT_LOGGED_IN);
				} else if (info.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
					showErrorDialog(OrderListActivity.this, StatusConstants.MSG_LOGIN_TIMEOUT);
				} else {
					Toast.makeText(this, info.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void loadFirstPage() {
		if (!isNetworkAvailable()) {
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
		} else {
			if (loadMode != 0) {
				showLoadingDialog();
			}
			Map<String, String> params = new HashMap<String, String>();
			// Page 1 is fixed here, independent of currentPage.
			params.put("currentPage", String.valueOf(1));
			params.put("orderStatus", "02");

			String url = "http://203.0.113.1//order/queryUserOrderPage.do";
			if (TextUtils.isEmpty(url)) {
				return;
			}

			SessionStringRequest httpRequest = new SessionStringRequest(Request.Method.POST, url, params, null);
			OrderListInitListener listener = new OrderListInitListener(this, httpRequest);
			httpRequest.addHeader("Accept-Encoding", "*");
			httpRequest.setListener(listener);
			httpRequest.setSessionId(app.getUserInfo().getSessionId());
			httpRequest.sendIfConnected(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == toolbar.getBackViewlay()) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list);
		initToolbar();
		initList();
		registerLoginReceiver();
		// Orders load once here, not on every resume.
		loadFirstPage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// receiver is assigned in onCreate, so it is non-null when this runs.
		unregisterReceiver(receiver);
	}
}
