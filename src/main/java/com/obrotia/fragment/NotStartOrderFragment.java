/*
 * Lists the user's orders with orderStatus "02" in a pull-to-refresh list inside MyOrderActivity.
 * onActivityCreated binds the list and requests page 1, and loadPage requests later pages with a
 * different listener. Both paths share parseResponse, which records the paging state and passes
 * each parsed page to handleOrders. handleOrders posts either an orders message or an empty
 * message to a Handler on the main looper. loadState marks the current load as a refresh or a
 * load-more, which decides whether the loading dialog appears and how an empty page is reported.
 */
package com.obrotia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
 * 说明：未开课页面
 * 
 */
public class NotStartOrderFragment extends BaseFragment {
	PullToRefreshListView listView;
	MyOrderListAdapter adapter;
	List<MyOrderPageListInfo> orders = new ArrayList<MyOrderPageListInfo>();
	/**
	 * Stays -1 until the first successful response sets it.
	 */
	private int currentPage = -1;
	int totalSize = 0;
	/**
	 * Always currentPage + 1 from the last response; e.g. currentPage 2 gives nextPage 3.
	 */
	int nextPage = 0;
	/**
	 * Starts at -1, which is neither REFRESH nor LOAD_MORE, so the first load shows the dialog and
	 * treats an empty page as empty.
	 */
	int loadState = -1;

	int orderCount = -1;
	/** 数据加载状态,刷新 */
	static final int REFRESH = 0;
	/** 数据加载状态加载更多 */
	static final int LOAD_MORE = 1;
	/**
	 * Values of Message.what understood by NotStartOrderHandler: a page of orders, or no result.
	 */
	static final int MSG_ORDERS = 10;
	static final int MSG_EMPTY = 20;
	private View rootView;
	MyOrderActivity activity;

	/**
	 * Bound to the main looper, so the messages are handled on the UI thread whatever thread sends
	 * them.
	 */
	Handler handler = new NotStartOrderHandler(this,
			Looper.getMainLooper());
	private MyApplication app;

	/**
	 * A null list always counts as empty. An empty list counts as empty only when this is not a
	 * refresh. E.g. a refresh returning 0 orders posts MSG_ORDERS with an empty list, while a
	 * load-more returning 0 posts MSG_EMPTY.
	 */
	private void handleOrders(List<MyOrderPageListInfo> orders) {
		if (orders == null || (orders.isEmpty() && loadState != REFRESH)) {
			sendEmptyMessage();
		} else {
			sendOrdersMessage(orders);
		}
	}

	private void sendOrdersMessage(List<MyOrderPageListInfo> orders) {
		// The list travels as msg.obj.
		Message msg = handler.obtainMessage(MSG_ORDERS, orders);
		handler.sendMessage(msg);
	}

	private void sendEmptyMessage() {
		Message msg = handler.obtainMessage(MSG_EMPTY);
		handler.sendMessage(msg);
	}

	/**
	 * Unlike loadFirstPage, this does not check the network first, and it skips the loading dialog
	 * only for a load-more.
	 */
	protected void loadPage(int page) {
		if (loadState != LOAD_MORE) {
			showLoadingDialog();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("currentPage", String.valueOf(page));
		// Must match the status sent by loadFirstPage so all pages come from the same order set.
		params.put("orderStatus", "02");
		String url = "http://203.0.113.10//order/queryUserOrderPage.do";
		if (!TextUtils.isEmpty(url)) {
			SessionStringRequest request = new SessionStringRequest(
					1, url, params, null);
			NotStartOrderLoadMoreListener listener = new NotStartOrderLoadMoreListener(this,
					request);
			// 添加请求头
			request.addHeader("Accept-Encoding", "*");
			request.setListener(listener);
			request.setSessionId(app.getUserInfo().getSessionId());
			request.sendIfConnected(activity);
		}
	}

	protected void parseResponse(String responseStr) {
		try {
			BaseResponse responseBase = JSON.parseObject(responseStr,
					BaseResponse.class);
			if (responseBase.getCode() != null
					&& responseBase.getCode().equals("0")) {// 返回码判断
				if (responseBase.getData() != null) {
					JSONObject dataObject = new JSONObject(
							responseBase.getData());
					if (dataObject != null) {
						// optInt yields 0 when the key is missing, which makes nextPage 1.
						currentPage = dataObject.optInt("currentPage");
						nextPage = currentPage + 1;
						totalSize = dataObject.optInt("totalSize");
						JSONArray resultArray = dataObject
								.optJSONArray("resultData");
						// When resultData is absent, no message is posted at all.
						if (resultArray != null) {
							List<MyOrderPageListInfo> list = JSON
									.parseArray(resultArray.toString(),
											MyOrderPageListInfo.class);
							handleOrders(list);
						}
					}
				}
			} else if (responseBase.getCode().equals(
					StatusConstants.CODE_INVALID_SESSION)) {
				// Each error path posts an empty message first, then reports the error.
				sendEmptyMessage();
				activity.showErrorDialog(activity,
						StatusConstants.MSG_NOT_LOGGED_IN);
			} else if (responseBase.getCode().equals(
					StatusConstants.CODE_SESSION_TIMEOUT)) {
				sendEmptyMessage();
				activity.showErrorDialog(activity,
						StatusConstants.MSG_LOGIN_TIMEOUT);
			} else {
				sendEmptyMessage();
				Toast.makeText(activity, responseBase.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// A parse exception is only printed, and no message is posted.
			e.printStackTrace();
		}
	}

	/**
	 * app must be set here because both loaders read the session id from it. Mode.BOTH enables
	 * pull-down refresh and pull-up load-more. The adapter is given the same orders list held in
	 * this fragment.
	 */
	protected void initViews() {
		app = (MyApplication) activity.getApplication();
		listView = (PullToRefreshListView) rootView.findViewById(R.id.ptrlv);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new MyOrderListAdapter(activity, orders);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new NotStartOrderRefreshListener(this));
	}

	protected void loadFirstPage() {
		if (!activity.isNetworkAvailable()) {
			Toast.makeText(activity, R.string.network_unavailable,
					Toast.LENGTH_LONG).show();
			return;
		}
		// During a refresh the dialog is skipped; any other state shows it.
		if (loadState != REFRESH) {
			showLoadingDialog();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("currentPage", String.valueOf(1));
		params.put("orderStatus", "02");
		String url = "http://203.0.113.10//order/queryUserOrderPage.do";
		if (!TextUtils.isEmpty(url)) {
			SessionStringRequest request = new SessionStringRequest(
					1, url, params, null);
			NotStartOrderRefreshRequestListener listener = new NotStartOrderRefreshRequestListener(this,
					request);
			// 添加请求头
			request.addHeader("Accept-Encoding", "*");
			request.setListener(listener);
			request.setSessionId(app.getUserInfo().getSessionId());
			request.sendIfConnected(activity);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		loadFirstPage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.in_the_order_fragment, container,
				false);
		// The cast requires the host to be MyOrderActivity.
		activity = (MyOrderActivity) getActivity();
		return rootView;
	}

	OnCountChangedListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The exception is caught at once, so a host that lacks OnCountChangedListener only logs a
		// stack trace and listener stays null.
		try {
			if (activity instanceof OnCountChangedListener) {
				listener = (OnCountChangedListener) activity;
			} else {
				throw new IllegalAccessException(
						"IUpdateOrderCountListener所在的Activity必须实现IUpdateOrderCountListener接口");
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
