/*
 * Lists orders with status "03" in a pull-to-refresh list that supports both pull-down refresh and
 * pull-up loading. refreshOrders requests page 1 and loadPage requests a given page; both send a
 * session request whose listener hands the body to handleResult. handleResult records the paging
 * numbers, parses resultData and calls handleOrders, which posts message 10 with the list or
 * message 20 for no data to InTheOrderHandler. The host must be a MyOrderActivity, because
 * onCreateView casts getActivity() to it and initViews and the requests rely on it.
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

public class InTheOrderFragment extends BaseFragment{
	PullToRefreshListView listView;
	/**
	 * adapter
	 */
	MyOrderListAdapter adapter;
	private MyApplication application;
	private View rootView;//rootView
	MyOrderActivity orderActivity;
	OnCountChangedListener listener;
	List<MyOrderPageListInfo> orders = new ArrayList<MyOrderPageListInfo>();
	/**
	 * Stays -1 until the first successful response sets it.
	 */
	private int currentPage = -1; // 当前页码
	
	int totalSize = 0; // 总数
	/**
	 * Set to currentPage + 1 after each response; example: page 2 gives 3.
	 */
	int nextPage = 0; // 下一页
	/**
	 * Checked against 0 and 1. It suppresses the loading dialog in refreshOrders (0) or in
	 * loadPage (1), and with 0 an empty result is still posted as orders.
	 */
	int loadType = -1; // 加载数据模式
	int orderCount = -1; // 订单数

	/**
	 * Bound to the main looper, so messages 10 and 20 are handled on the UI thread.
	 */
	Handler handler = new InTheOrderHandler(InTheOrderFragment.this, Looper.getMainLooper());
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		refreshOrders();// 初始化加载数据
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		//宿主Activity必须实现OnCountChangedListener接口
		try {
			// If the host does not implement the interface, the exception is caught and printed
			// right away, and listener stays null.
			if (activity instanceof OnCountChangedListener) {
				listener = (OnCountChangedListener) activity;
			} else {
				throw new IllegalAccessException("IUpdateOrderCountListener所在的Activity必须实现IUpdateOrderCountListener接口");
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.in_the_order_fragment, container, false);
		orderActivity = (MyOrderActivity) getActivity();
		return rootView;
	}
	
	/**
	 * 按是否有数据分发消息；下拉刷新时空列表也替换原有订单
	 * @param orders
	 */
	private void handleOrders(List<MyOrderPageListInfo> orders) {
		// Example: an empty list with loadType 0 is posted as orders so that it replaces the shown
		// ones. An empty list with any other loadType posts the empty message.
		if (orders == null || (orders.isEmpty() && loadType != 0)){
			sendEmpty();
		}else {
			sendOrders(orders);
		}
	}
	
	/**
	 * 发送有数据的消息
	 * @param orders
	 */
	private void sendOrders(List<MyOrderPageListInfo> orders) {
		// Message 10 carries the order list as its obj.
		handler.sendMessage(handler.obtainMessage(10, orders));
	}
	
	private void sendEmpty(){
		// Message 20 carries no payload.
		handler.sendMessage(handler.obtainMessage(20));
	}

	/**
	 * 加载页面
	 * @param pageNo
	 */
	protected void loadPage(int pageNo) {
		if (loadType != 1)
			showLoadingDialog();
		
		// 构建参数
		Map<String, String> params = new HashMap<String, String>();
		// The page number is sent as a string, together with the fixed status filter "03".
		params.put("currentPage", String.valueOf(pageNo));
		params.put("orderStatus", "03");
		
		String url = "http://203.0.113.10//order/queryUserOrderPage.do";
		if (TextUtils.isEmpty(url))
			return;
		
		SessionStringRequest request = new SessionStringRequest(1, url,
				params, null);
		InOrderLoadMoreListener callback = new InOrderLoadMoreListener(InTheOrderFragment.this,
				request);
		request.addHeader("Accept-Encoding", "*");
		request.setListener(callback);
		request.setSessionId(application.getUserInfo().getSessionId());
		request.sendIfConnected(orderActivity);// 发送请求
		
	}

	protected void handleResult(String body) {
		try {
			BaseResponse baseResponse = JSON.parseObject(body, BaseResponse.class);
			if (baseResponse.getCode() != null
					&& baseResponse.getCode().equals("0")) {
				if (baseResponse.getData() != null) {
					// The data object holds currentPage, totalSize and resultData. optInt yields 0
					// for a missing field, so a missing currentPage makes nextPage 1.
					JSONObject obj = new JSONObject(baseResponse.getData());
					if (obj != null) {
						// update current page
						currentPage = obj.optInt("currentPage");
						// the next page
						nextPage = currentPage + 1;
						// update total size
						totalSize = obj.optInt("totalSize");
						JSONArray arr = obj.optJSONArray("resultData");
						if (arr != null) {
							handleOrders(JSON.parseArray(arr.toString(), MyOrderPageListInfo.class));
						}
					}
				}
			} else if (baseResponse.getCode().equals(StatusConstants.CODE_INVALID_SESSION)){
				sendEmpty();
				orderActivity.showErrorDialog(orderActivity, StatusConstants.MSG_NOT_LOGGED_IN);
			} else  if (baseResponse.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
				sendEmpty();
				orderActivity.showErrorDialog(orderActivity, StatusConstants.MSG_LOGIN_TIMEOUT);
			} else {
				sendEmpty();
				Toast.makeText(orderActivity, baseResponse.getMessage(), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void initViews(){
		// This relies on onCreateView having set rootView and orderActivity, which holds because
		// it runs from onActivityCreated.
		application = (MyApplication) orderActivity.getApplication();
		listView = (PullToRefreshListView) rootView.findViewById(R.id.ptrlv);
		listView.setMode(PullToRefreshBase.Mode.BOTH);//上拉刷新和加载更多同时存在
		adapter = new MyOrderListAdapter(orderActivity,orders);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new InTheOrderRefreshListener(InTheOrderFragment.this));
	}
	
	/**
	 * 上方下拉刷新刷新数据
	 */
	protected void refreshOrders(){
		// Without a network connection only a toast is shown, and no request is sent.
		if (!orderActivity.isNetworkAvailable()) { // 没有网络情况下，直接提示用户没有网络
			Toast.makeText(orderActivity, R.string.network_unavailable, Toast.LENGTH_LONG).show();
		} else {
			if (loadType != 0)
				showLoadingDialog();
			// 构建参数
			Map<String, String> params = new HashMap<String, String>();
			// A refresh always asks for page 1.
			params.put("currentPage", String.valueOf(1));
			params.put("orderStatus", "03");
			
			String url = "http://203.0.113.10//order/queryUserOrderPage.do";
			if (TextUtils.isEmpty(url))
				return;
			
			SessionStringRequest request = new SessionStringRequest(1, url, params,null);
			InOrderRefreshListener callback = new InOrderRefreshListener(
					InTheOrderFragment.this, request);
			request.addHeader("Accept-Encoding", "*");
			request.setListener(callback);
			request.setSessionId(application.getUserInfo().getSessionId());
			request.sendIfConnected(orderActivity);// 发送请求
		}
	}
	

}
