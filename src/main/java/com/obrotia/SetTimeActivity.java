/*
 * Shows a paged list of orders for the current session in a pull-to-refresh list that can be
 * pulled from both ends. Every request carries the fixed orderStatus "02". onCreate builds the
 * title bar and the list, then loadFirstPage asks for page 1; requestOrders asks for any given
 * page. Responses go to SetTimeRefreshResponseListener or SetTimeLoadMoreResponseListener.
 * parseOrderResponse updates the paging fields and hands the result to handler as message 10 with
 * the list, or message 20 for the empty state, so display changes happen on the main looper.
 */
package com.obrotia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrotia.adapter.MyOrderListAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.MyOrderPageListInfo;
import com.obrotia.pulltorefresh.PullToRefreshBase.Mode;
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

public class SetTimeActivity extends BaseFragmentActivity implements View.OnClickListener {

    PullToRefreshListView listView;

    MyOrderListAdapter adapter;

    private ToolbarTopFirstView titleBar;

    private MyApplication app;

    /**
     * The same list instance is given to the adapter in initList.
     */
    List<MyOrderPageListInfo> orders = new ArrayList<MyOrderPageListInfo>();

    /**
     * The page number the server last reported. It stays -1 until the first successful response.
     */
    private int currentPage = -1;

    int totalCount = 0;

    /**
     * One past currentPage, recomputed after each successful response, for the next load-more
     * request.
     */
    int nextPage = 0;

    /**
     * It starts at -1. loadFirstPage skips the loading dialog only at 0 and requestOrders only at
     * 1, so the first request always shows the dialog.
     */
    int loadState = -1;

    /**
     * Bound to the main looper, so messages 10 and 20 are handled on the UI thread whichever
     * thread sends them.
     */
    Handler handler = new SetTimeHandler(this, Looper.getMainLooper());

    /**
     * 展示订单数据
     *
     * @param orders 装有订单信息的集合
     */
    private void showOrders(List<MyOrderPageListInfo> orders) {
        // && binds tighter than ||, so this reads orders == null || (orders.isEmpty() && loadState
        // != 0). An empty page with loadState 0 is therefore dispatched as an empty list instead
        // of switching to the empty state.
        if (orders == null || orders.isEmpty() && loadState != 0) {
            showEmpty();
        }

        else {
            dispatchOrders(orders);
        }
    }

    /**
     * 分发订单展示的任务
     */
    private void dispatchOrders(List<MyOrderPageListInfo> orders) {
        // Message 10 carries the list as obj, and the handler does the actual display.
        handler.sendMessage(handler.obtainMessage(10, orders));
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
        titleBar.getTitleView().setText("\u8ba2\u5355\u5217\u8868");
        titleBar.getBackViewlay().setOnClickListener(this);
        // INVISIBLE hides the commit view but keeps its space in the title bar layout.
        titleBar.getCommitView().setVisibility(View.INVISIBLE);
    }

    /**
     * 展示为空的状态
     */
    private void showEmpty() {
        handler.sendMessage(handler.obtainMessage(20));
    }

    protected void initList() {
        // app is set here, so initList must run before any request reads the session id from it.
        app = (MyApplication) getApplication();
        listView = (PullToRefreshListView) findViewById(R.id.ptrlv);
        listView.setMode(Mode.BOTH);
        adapter = new MyOrderListAdapter(this, orders);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new SetTimeRefreshListener(this));
    }

    /**
     * 请求订单数据
     *
     * @param currentPage 当前页
     */
    protected void requestOrders(int currentPage) {
        if (loadState != 1) {
            showLoadingDialog();
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("currentPage", String.valueOf(currentPage));
        params.put("orderStatus", "02");
        if (TextUtils.isEmpty("http://203.0.113.10//order/queryUserOrderPage.do")) {
            return;
        }
        SessionStringRequest stringRequest = new SessionStringRequest(1, "http://203.0.113.10//order/queryUserOrderPage.do", params, null);
        // Load-more responses go to this listener, kept apart from the page-1 listener used in
        // loadFirstPage.
        SetTimeLoadMoreResponseListener l = new SetTimeLoadMoreResponseListener(this, stringRequest);
        stringRequest.addHeader("Accept-Encoding", "*");
        stringRequest.setListener(l);
        stringRequest.setSessionId(app.getUserInfo().getSessionId());
        stringRequest.sendIfConnected(this);
    }

    /**
     * 解析订单数据
     */
    protected void parseOrderResponse(String response) {
        try {
            BaseResponse resp = JSON.parseObject(response, BaseResponse.class);
            if (resp.getCode() != null) {
                if (resp.getCode().equals("0")) {

                    if (resp.getData() != null) {
                        JSONObject result = new JSONObject(resp.getData());
                        if (result != null) {
                            // optInt returns 0 for a missing key, which makes nextPage 1. For
                            // example, currentPage 3 gives nextPage 4, and totalCount comes from
                            // "totalSize".
                            currentPage = result.optInt("currentPage");
                            nextPage = currentPage + 1;
                            totalCount = result.optInt("totalSize");

                            JSONArray array = result.optJSONArray("resultData");
                            if (array != null) {
                                List<MyOrderPageListInfo> orders = JSON.parseArray(array.toString(), MyOrderPageListInfo.class);
                                showOrders(orders);
                            }
                        }

                    }
                }
                else if (resp.getCode().equals(StatusConstants.CODE_INVALID_SESSION)) {
                    // Session errors and any other non-zero code first switch to the empty state,
                    // then show a dialog or the server's message.
                    showEmpty();
                    showErrorDialog(this, StatusConstants.MSG_NOT_LOGGED_IN);
                }
                else if (resp.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
                    showEmpty();
                    showErrorDialog(this, StatusConstants.MSG_LOGIN_TIMEOUT);
                }
                else {
                    showEmpty();
                    Toast.makeText(this, resp.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A malformed body also sends message 20, so the screen still ends in its empty state.
            showEmpty();
        }
    }

    /**
     * 首次加载数据
     */
    protected void loadFirstPage() {
        // When offline, only a toast is shown; no loading dialog and no request are started.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
        }

        else {
            if (loadState != 0) {
                showLoadingDialog();
            }

            Map<String, String> params = new HashMap<String, String>();
            // Always page 1, whatever currentPage holds.
            params.put("currentPage", String.valueOf(1));
            params.put("orderStatus", "02");
            if (TextUtils.isEmpty("http://203.0.113.10//order/queryUserOrderPage.do")) {
                return;
            }
            SessionStringRequest stringRequest = new SessionStringRequest(1, "http://203.0.113.10//order/queryUserOrderPage.do", params, null);
            SetTimeRefreshResponseListener l = new SetTimeRefreshResponseListener(this, stringRequest);
            stringRequest.addHeader("Accept-Encoding", "*");
            stringRequest.setListener(l);
            stringRequest.setSessionId(app.getUserInfo().getSessionId());
            stringRequest.sendIfConnected(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Compares by identity with the back layout view the title bar returns, the same view the
        // listener was set on in initTitleBar.
        if (view == titleBar.getBackViewlay()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list);
        // The order matters: initTitleBar sets titleBar for onClick, and initList sets app before
        // loadFirstPage reads the session id from it.
        initTitleBar();
        initList();
        loadFirstPage();
    }
}
