/*
 * Lists the user's orders for one fixed orderStatus value in a pull-to-refresh list that can be
 * pulled from both ends. initData fetches page 1 through HasCompletedOrderRefreshCallback, and
 * loadOrders fetches any page through HasCompletedOrderLoadMoreCallback. onOrdersResponse parses
 * the paged reply, records currentPage, nextPage and totalSize, and passes the rows to
 * handleOrders. Rows reach the list only as messages on a main-looper handler: what 10 carries a
 * list, and what 20 carries nothing. loadType decides when the loading dialog is skipped and
 * whether an empty page still counts as data.
 */
package com.obrotia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrotia.MyApplication;
import com.obrotia.MyOrderActivity;
import com.obrotia.R;
import com.obrotia.adapter.MyOrderListAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.MyOrderPageListInfo;
import com.obrotia.pulltorefresh.PullToRefreshBase;
import com.obrotia.pulltorefresh.PullToRefreshListView;
import com.obrotia.utils.StatusConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的订单-已完成订单界面
 */
public class HasCompletedOrderFragment extends BaseFragment {
	MyOrderActivity activity;
	private MyApplication app;
	PullToRefreshListView listView;
	MyOrderListAdapter orderAdapter;
	OnCountChangedListener orderCountListener;
	List<MyOrderPageListInfo> orders = new ArrayList<MyOrderPageListInfo>();
	private View rootView;
	/**
	 * Stays -1 until the first successful reply sets it from the server's currentPage.
	 */
	private int currentPage = -1;
	int totalSize = 0;
	int nextPage = 0;
	/**
	 * Default -1 shows the dialog in both loaders; 0 skips it in initData and lets an empty page
	 * through handleOrders; 1 skips it in loadOrders.
	 */
	int loadType = -1;// 加载模式，用来判断当前请求的是不是刷新或更多
	int orderCount = -1;

	/**
	 * Bound to the main looper, so list updates posted from response callbacks run on the UI
	 * thread.
	 */
	Handler handler = new HasCompletedOrderHandler(this,
			Looper.getMainLooper());

	/**
	 * A non-empty list is always sent as message 10. An empty list is also sent as 10 when
	 * loadType is 0, so a refresh that finds nothing still delivers an empty list. A null list, or
	 * an empty one with any other loadType, sends message 20; for example, loadType 1 with []
	 * gives 20.
	 */
	private void handleOrders(List<MyOrderPageListInfo> orders) {
		if (orders != null && (!orders.isEmpty() || loadType == 0)) {
			sendOrdersToHandler(orders);

		} else {
			sendEmptyMessage();
		}
	}

	private void sendOrdersToHandler(List<MyOrderPageListInfo> orders) {
		// The list travels in the message's obj.
		handler.sendMessage(handler.obtainMessage(10, orders));
	}

	private void sendEmptyMessage() {
		handler.sendMessage(handler.obtainMessage(20));
	}

	/**
	 * 获取订单列表
	 */
	protected void loadOrders(final int page) {
		if (loadType != 1) {
			showLoadingDialog();
		}
		Map<String, String> params = new HashMap<>();

		params.put("currentPage", String.valueOf(page));
		params.put("orderStatus", "04");

		String url = "http://203.0.113.10/"
				+ "/order/queryUserOrderPage.do";
		if (TextUtils.isEmpty(url))
			return;

		SessionStringRequest request = new SessionStringRequest(
				1, url, params, null);
		HasCompletedOrderLoadMoreCallback callback = new HasCompletedOrderLoadMoreCallback(
				this, request);
		request.addHeader("Accept-Encoding", "*");
		request.setListener(callback);
		request.setSessionId(app.getUserInfo().getSessionId());
		request.sendIfConnected(activity);
	}

	/**
	 * 请求数据回调方法
	 */
	protected void onOrdersResponse(String response) {
		// nextPage is the server's currentPage plus one: a reply with currentPage 2 gives 3, and a
		// missing key reads as 0 through optInt and gives 1. Every non-zero code sends message 20
		// before its dialog or toast. A null data or a missing resultData sends no message at all,
		// and any exception is only printed.
		try {
			BaseResponse baseResponse = JSON.parseObject(response,
					BaseResponse.class);
			if (baseResponse.getCode() != null
					&& baseResponse.getCode().equals("0")) {
				if (baseResponse.getData() != null) {
					JSONObject json = new JSONObject(
							baseResponse.getData());
					if (json != null) {
						currentPage = json.optInt("currentPage");
						nextPage = currentPage + 1;
						totalSize = json.optInt("totalSize");

						JSONArray array = json
								.optJSONArray("resultData");
						if (array != null) {
							List<MyOrderPageListInfo> list = JSON
									.parseArray(array.toString(),
											MyOrderPageListInfo.class);

							handleOrders(list);

						}
					}
				}

			} else if (baseResponse.getCode().equals(
					StatusConstants.CODE_INVALID_SESSION)) {// 未登录状态
				sendEmptyMessage();
				activity.showErrorDialog(
						activity, StatusConstants.MSG_NOT_LOGGED_IN);

			} else if (baseResponse.getCode().equals(
					StatusConstants.CODE_SESSION_TIMEOUT)) {// session失效状态
				sendEmptyMessage();
				activity.showErrorDialog(
						activity, StatusConstants.MSG_LOGIN_TIMEOUT);
			} else {
				sendEmptyMessage();
				Toast.makeText(activity, baseResponse.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Mode.BOTH enables pulling from both the top and the bottom; the adapter wraps the orders
	 * list owned by this fragment.
	 */
	protected void initViews() {
		this.app = (MyApplication) activity.getApplication();
		listView = (PullToRefreshListView) rootView.findViewById(R.id.ptrlv);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		orderAdapter = new MyOrderListAdapter(activity, orders);
		listView.setAdapter(orderAdapter);

		// Set a listener to be invoked when the list should be refreshed.
		listView.setOnRefreshListener(new HasCompletedOrderRefreshListener(this));
	}

	/**
	 * When offline it only toasts and returns, without posting any message to handler; otherwise
	 * it always requests page 1.
	 */
	protected void initData() {
		if (!activity.isNetworkAvailable()) {
			Toast.makeText(activity, R.string.network_unavailable,
					Toast.LENGTH_LONG).show();
			return;
		}

		if (loadType != 0) {
			showLoadingDialog();
		}
		Map<String, String> params = new HashMap<>();

		params.put("currentPage", String.valueOf(1));
		params.put("orderStatus", "04");

		String url = "http://203.0.113.10/"
				+ "/order/queryUserOrderPage.do";
		if (TextUtils.isEmpty(url))
			return;

		SessionStringRequest request = new SessionStringRequest(
				1, url, params, null);
		HasCompletedOrderRefreshCallback callback = new HasCompletedOrderRefreshCallback(this,
				request);
		request.addHeader("Accept-Encoding", "*");
		request.setListener(callback);
		request.setSessionId(app.getUserInfo().getSessionId());
		request.sendIfConnected(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initData();
	}

	/**
	 * Stores the activity as orderCountListener only when it implements OnCountChangedListener;
	 * otherwise the exception is thrown and caught right here, so attaching continues with the
	 * field left null.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			if (!(activity instanceof OnCountChangedListener)) {
				throw new IllegalAccessException(
						"IUpdateOrderCountListener所在的Activity必须实现IUpdateOrderCountListener接口");
			}
			orderCountListener = (OnCountChangedListener) activity;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.in_the_order_fragment,
				container, false);
		// Cast here, so the host must be MyOrderActivity; initViews and the loaders use it as
		// their Context.
		activity = (MyOrderActivity) getActivity();
		return rootView;
	}

}
