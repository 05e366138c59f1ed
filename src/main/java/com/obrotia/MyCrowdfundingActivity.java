/*
 * Shows the signed-in user's crowdfunding entries in a pull-to-refresh list loaded page by page
 * from the server. refreshRaises fetches page 1 through CrowdfundingRequestListener, and
 * loadRaises fetches any page through MyCrowdfundingLoadMoreCallback; both post the user's session
 * ID. onLoadResult parses the reply and hands each page to a main-looper handler as message 10
 * with the list, or message 20 when there is none.
 */
package com.obrotia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.adapter.MyCrowdfundingAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.Raise;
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

public class MyCrowdfundingActivity extends BaseFragmentActivity implements View.OnClickListener {
    
    private ToolbarTopFirstView toolbar;
    PullToRefreshListView listView;
    MyCrowdfundingAdapter adapter;
    private MyApplication app;
    /**
     * Passed to the adapter by reference, so the adapter sees any change made to this list.
     */
    List<Raise> raiseList = new ArrayList<Raise>();
    private int currentPage = -1;
    int totalSize = 0;
    int nextPage = 0;
    /**
     * loadRaises skips the loading dialog when it is 1 and refreshRaises when it is 0. It starts
     * at -1, so the first load always shows the dialog.
     */
    int requestStatus = -1;
    Handler handler = new MyCrowdfundingHandler(this, Looper.getMainLooper());

    private void handleRaises(List<Raise> raises) {
        // Unlike the course screen, any empty page sends message 20, whatever requestStatus is.
        if (raises == null || raises.isEmpty()) {
            sendEmptyMessage();
        } else {
            sendRaises(raises);
        }
    }

    private void sendRaises(List<Raise> raiseList) {
        handler.sendMessage(handler.obtainMessage(10,
                raiseList));
    }

    private void initViews() {
        app = (MyApplication) getApplication();
        toolbar = (ToolbarTopFirstView)findViewById(R.id.ttfv_head);
        toolbar.getTitleView().setText("我的众筹");
        toolbar.getBackView().setOnClickListener(this);
        toolbar.getCommitView().setVisibility(View.INVISIBLE);
    }


    private void sendEmptyMessage() {
        handler.sendMessage(handler.obtainMessage(20));
    }

    protected void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrlv);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyCrowdfundingAdapter(this, raiseList);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new MyCrowdfundingRefreshListener(this));
    }

    /**
     * Makes no network check of its own and reads the session ID directly, so user info must be
     * stored before it is called.
     */
    protected void loadRaises(int currentPage) {
        if (requestStatus != 1) {
            showLoadingDialog();
        }

        Map<String, String> data = new HashMap<String, String>();
        data.put("currentPage", String.valueOf(currentPage));
        String url = "http://203.0.113.10//mobile/raise/queryMyRaise.do";
        if (!TextUtils.isEmpty(url)) {
            SessionStringRequest request = new SessionStringRequest(Request.Method.POST, url, data, null);
            MyCrowdfundingLoadMoreCallback callback = new MyCrowdfundingLoadMoreCallback(this, request);
            request.addHeader("Accept-Encoding", "*");
            request.setListener(callback);
            request.setSessionId(app.getUserInfo().getSessionId());
            request.sendIfConnected(this);
        }
    }
    
    /**
     * Code "0" updates currentPage, totalSize and nextPage from the data object, so currentPage 3
     * gives nextPage 4, then passes resultData on; without that array no message is sent. Session
     * codes open an error dialog and other codes toast the server's message, and none of these
     * error paths sends message 20.
     */
    protected void onLoadResult(String result) {
        try {
            BaseResponse response = JSON.parseObject(result, BaseResponse.class);
            if (response.getCode() != null && response.getCode().equals("0")) {
                String data = response.getData();
                if (data != null) {
                    JSONObject json = new JSONObject(data);
                    
                    if (json != null) {
                        currentPage = json.optInt("currentPage");
                        nextPage = currentPage + 1;
                        totalSize = json.optInt("totalSize");
                        JSONArray array = json.optJSONArray("resultData");
                        if (array != null) {
                            List<Raise> list = JSON.parseArray(array.toString(),
                                    Raise.class);
                            handleRaises(list);
                        }
                    }
                }
            } else if (response.getCode().equals(StatusConstants.CODE_INVALID_SESSION)) {
                showErrorDialog(this, StatusConstants.MSG_NOT_LOGGED_IN);
            } else if (response.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
                showErrorDialog(this, StatusConstants.MSG_LOGIN_TIMEOUT);
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Requests page 1 only when the network is available; otherwise it just shows a toast.
     */
    protected void refreshRaises() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
        } else {
            if (requestStatus != 0) {
                showLoadingDialog();
            }

            Map<String, String> data = new HashMap<String, String>();
            data.put("currentPage", String.valueOf(1));
            String url = "http://203.0.113.10//mobile/raise/queryMyRaise.do";
            if (!TextUtils.isEmpty(url)) {
                SessionStringRequest request = new SessionStringRequest(Request.Method.POST, url, data, null);
                CrowdfundingRequestListener listener = new CrowdfundingRequestListener(this, request);
                request.addHeader("Accept-Encoding", "*");
                request.setListener(listener);
                request.setSessionId(app.getUserInfo().getSessionId());
                request.sendIfConnected(this);
            }
        }
    }
    
    /**
     * Only the back view is handled; this screen listens on getBackView, not getBackViewlay.
     */
    @Override
    public void onClick(View v) {
        if (v == toolbar.getBackView()) {
            finish();
        } 
    }
    
    /**
     * app and the adapter must exist before refreshRaises sends its request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_common_layout);
        initViews();
        initListView();
        refreshRaises();
    }
    
}
