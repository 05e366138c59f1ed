/*
 * Shows a paged list of system notifications in a pull-to-refresh list that can be pulled from
 * both ends, with no filter besides the page number. loadFirstPage requests page 1 and
 * requestInforms requests a given page. Their responses go to the refresh and load-more listeners.
 * parseInformResponse records the paging fields and passes the list to handler as message 10, or
 * sends message 20 when the page is null or empty. Error codes and parse failures never send
 * message 20; they only show a dialog or toast, or print a stack trace.
 */
package com.obrotia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrotia.adapter.SystemInformAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.SystemInform;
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

public class SystemInformsActivity extends BaseFragmentActivity implements View.OnClickListener {

    PullToRefreshListView listView;

    SystemInformAdapter adapter;

    private ToolbarTopFirstView titleBar;

    private MyApplication app;

    List<SystemInform> informs = new ArrayList<SystemInform>();

    /**
     * The page number the server last reported. It stays -1 until the first successful response.
     */
    private int currentPage = -1;

    int totalCount = 0;

    /**
     * Set to currentPage + 1 after each successful response, for the next load-more request.
     */
    int nextPage = 0;

    /**
     * It starts at -1, so the first request shows the loading dialog. loadFirstPage skips the
     * dialog at 0 and requestInforms at 1.
     */
    int loadState = -1;

    /**
     * Bound to the main looper, so list updates from messages 10 and 20 run on the UI thread.
     */
    Handler handler = new SystemInformsHandler(this, Looper.getMainLooper());

    /**
     * 展示系统通知数据
     *
     * @param informs 装有系统通知的集合
     */
    private void showInforms(List<SystemInform> informs) {
        // Any null or empty list goes to the empty state here, whatever loadState is.
        if (informs == null || informs.isEmpty()) {
            showEmpty();
        }

        else {
            dispatchInforms(informs);
        }
    }

    /**
     * 分发系统通知展示的任务
     */
    private void dispatchInforms(List<SystemInform> informs) {
        // Message 10 carries the list as obj for the handler to display.
        handler.sendMessage(handler.obtainMessage(10, informs));
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // app is set in this method, so initTitleBar must run before loadFirstPage, which reads
        // the session id from app.
        app = (MyApplication) getApplication();
        titleBar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
        titleBar.getTitleView().setText("\u7cfb\u7edf\u901a\u77e5");
        // The listener is bound to getBackView, and onClick compares against that same view.
        // Binding a different view here would make the back tap do nothing.
        titleBar.getBackView().setOnClickListener(this);
        titleBar.getCommitView().setVisibility(View.INVISIBLE);
    }

    /**
     * 展示为空的状态
     */
    private void showEmpty() {
        handler.sendMessage(handler.obtainMessage(20));
    }

    protected void initList() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrlv);
        listView.setMode(Mode.BOTH);
        adapter = new SystemInformAdapter(this, informs);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new SystemInformsRefreshListener(this));
    }

    /**
     * 请求系统通知数据
     *
     * @param page 当前页
     */
    protected void requestInforms(int page) {
        if (loadState != 1) {
            showLoadingDialog();
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("currentPage", String.valueOf(page));
        if (TextUtils.isEmpty("http://203.0.113.10//mobile/notification/queryNotification.do")) {
            return;
        }
        SessionStringRequest stringRequest = new SessionStringRequest(1, "http://203.0.113.10//mobile/notification/queryNotification.do", params, null);
        // Load-more responses go to this listener, apart from the page-1 listener in
        // loadFirstPage.
        SystemInformsLoadMoreResponseListener l = new SystemInformsLoadMoreResponseListener(this, stringRequest);
        stringRequest.addHeader("Accept-Encoding", "*");
        stringRequest.setListener(l);
        stringRequest.setSessionId(app.getUserInfo().getSessionId());
        stringRequest.sendIfConnected(this);
    }

    /**
     * 解析系统通知数据
     */
    protected void parseInformResponse(String response) {
        try {
            BaseResponse resp = JSON.parseObject(response, BaseResponse.class);
            if (resp.getCode() != null) {
                if (resp.getCode().equals("0")) {

                    if (resp.getData() != null) {
                        JSONObject result = new JSONObject(resp.getData());
                        if (result != null) {
                            // optInt gives 0 for a missing key, which makes nextPage 1. For
                            // example, currentPage 2 gives nextPage 3, and totalCount comes from
                            // "totalSize".
                            currentPage = result.optInt("currentPage");
                            nextPage = currentPage + 1;
                            totalCount = result.optInt("totalSize");

                            JSONArray array = result.optJSONArray("resultData");
                            if (array != null) {
                                List<SystemInform> informs = JSON.parseArray(array.toString(), SystemInform.class);
                                showInforms(informs);
                            }
                        }

                    }
                }
                else if (resp.getCode().equals(StatusConstants.CODE_INVALID_SESSION)) {
                    // These branches only report the problem. No empty-state message is sent, so
                    // the list keeps its previous content.
                    showErrorDialog(this, StatusConstants.MSG_NOT_LOGGED_IN);
                }
                else if (resp.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
                    showErrorDialog(this, StatusConstants.MSG_LOGIN_TIMEOUT);
                }
                else {
                    Toast.makeText(this, resp.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            // A malformed body is only logged, and no message reaches handler.
            e.printStackTrace();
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
            if (TextUtils.isEmpty("http://203.0.113.10//mobile/notification/queryNotification.do")) {
                return;
            }
            SessionStringRequest stringRequest = new SessionStringRequest(1, "http://203.0.113.10//mobile/notification/queryNotification.do", params, null);
            SystemInformsRefreshResponseListener l = new SystemInformsRefreshResponseListener(this, stringRequest);
            stringRequest.addHeader("Accept-Encoding", "*");
            stringRequest.setListener(l);
            stringRequest.setSessionId(app.getUserInfo().getSessionId());
            stringRequest.sendIfConnected(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == titleBar.getBackView()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_informs);
        // The order matters: initTitleBar sets app and titleBar before loadFirstPage and onClick
        // use them, and initList builds the list before any response arrives.
        initTitleBar();
        initList();
        loadFirstPage();
    }
}
