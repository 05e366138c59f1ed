/*
 * Lists the signed-in user's courses page by page in a pull-to-refresh list and lets the user
 * publish, edit or delete them. refreshCourses requests page 1, and loadCourses requests a given
 * page; both send the user's session ID. The server's JSON answers reach onLoadResult or
 * onDeleteResult through callback objects. Results go to a main-looper handler as message 10 with
 * a list, or message 20 when there is nothing to show. A broadcast receiver registered in onCreate
 * and removed in onDestroy lets another screen ask for a reload.
 */
package com.obrotia;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.adapter.CoursePageListAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.CoursePageListInfo;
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

public class MyCourseManagementActivity extends BaseFragmentActivity implements View.OnClickListener {
    
    private ToolbarTopFirstView toolbar;
    PullToRefreshListView listView;
    CoursePageListAdapter adapter;
    private MyApplication app;
    private LinearLayout publishLayout;
    /**
     * Passed to the adapter by reference, so changes made here followed by notifyDataSetChanged
     * update the list.
     */
    List<CoursePageListInfo> courseList = new ArrayList<CoursePageListInfo>();
    /**
     * The last page number the server reported; onLoadResult always sets nextPage to one more than
     * it.
     */
    private int currentPage = -1;
    int totalSize = 0;
    int nextPage = 0;
    /**
     * Starts at -1. loadCourses skips the loading dialog only when it is 1, refreshCourses only
     * when it is 0, and handleCourses treats an empty page differently when it is 0.
     */
    int requestStatus = -1;
    /**
     * The index in courseList removed after a successful delete. It starts at -1 and must be set
     * to a valid row before onDeleteResult runs.
     */
    int deletePosition = -1;
    /**
     * Bound to the main looper, so messages are handled on the UI thread even if they are sent
     * from another thread.
     */
    Handler handler = new MyCourseManagementHandler(this, Looper.getMainLooper());
    private MyCourseRefreshReceiver refreshReceiver;

    private void handleCourses(List<CoursePageListInfo> courses) {
        // && binds tighter than ||, so a null list always sends message 20. An empty list sends
        // message 20 only when requestStatus is not 0; with requestStatus 0 it goes out as message
        // 10.
        if (courses == null || courses.isEmpty() && requestStatus != 0) {
            sendEmptyMessage();
        } else {
            sendCourses(courses);
        }
    }

    private void sendCourses(List<CoursePageListInfo> courseList) {
        handler.sendMessage(handler.obtainMessage(10,
                courseList));
    }
    
    /**
     * The receiver is kept in a field so that onDestroy unregisters the same object.
     */
    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter("publish_course_should_refresh_data_action");
        refreshReceiver = new MyCourseRefreshReceiver(this);
        registerReceiver(refreshReceiver, intentFilter);
    }
    
    /**
     * Must run before refreshCourses, which reads app for the session ID.
     */
    private void initViews() {
        app = (MyApplication) getApplication();
        toolbar = (ToolbarTopFirstView)findViewById(R.id.ttfv_head);
        toolbar.getTitleView().setText("课程管理");
        toolbar.getBackViewlay().setOnClickListener(this);
        toolbar.getCommitView().setVisibility(View.INVISIBLE);
        publishLayout = (LinearLayout) findViewById(R.id.layout_publish_course);
        publishLayout.setOnClickListener(this);
    }

    private void sendEmptyMessage() {
        handler.sendMessage(handler.obtainMessage(20));
    }

    /**
     * Mode BOTH enables both pull-down and pull-up, and both gestures report to
     * MyCourseRefreshListener.
     */
    protected void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrlv);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CoursePageListAdapter(this, courseList);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new MyCourseRefreshListener(this));
    }

    /**
     * Requests the given page and sends the answer to MyCourseLoadMoreCallback rather than the
     * page-1 callback. app.getUserInfo() must be non-null here, because its session ID is read
     * directly.
     */
    protected void loadCourses(int currentPage) {
        if (requestStatus != 1) {
            showLoadingDialog();
        }

        Map<String, String> data = new HashMap<String, String>();
        data.put("currentPage", String.valueOf(currentPage));
        String url = "http://203.0.113.10//course/queryLoginUserCourse.do";
        if (!TextUtils.isEmpty(url)) {
            SessionStringRequest request = new SessionStringRequest(Request.Method.POST, url, data, null);
            MyCourseLoadMoreCallback callback = new MyCourseLoadMoreCallback(this, request);
            request.addHeader("Accept-Encoding", "*");
            request.setListener(callback);
            request.setSessionId(app.getUserInfo().getSessionId());
            request.sendIfConnected(this);
        }
    }
    
    /**
     * Shows a toast and sends nothing when the network is unavailable. Otherwise it posts the
     * course ID with the session ID and passes the answer to MyCourseRefreshCallback.
     */
    protected void deleteCourse(String courseId) {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
        } else {
            showLoadingDialog();

            Map<String, String> data = new HashMap<String, String>();
            data.put("courseId", courseId);
            String url = "http://203.0.113.10//course/deleteCourse.do";
            if (!TextUtils.isEmpty(url)) {
                SessionStringRequest request = new SessionStringRequest(Request.Method.POST, url, data, null);
                MyCourseRefreshCallback callback = new MyCourseRefreshCallback(this, request);
                request.addHeader("Accept-Encoding", "*");
                request.setListener(callback);
                request.setSessionId(app.getUserInfo().getSessionId());
                request.sendIfConnected(this);
            }
        }
    }

    /**
     * Reuses the shared warning dialog. Its cancel button is relabelled 编辑 and wired to
     * MyCourseEditClickListener with the course; its confirm button is relabelled 删除 and wired to
     * MyCourseDeleteClickListener with courseId.
     */
    public void showDeleteDialog(String title, CoursePageListInfo course,
            String courseId) {
        showWarningDialog();
        warningDialog.setContent(title);

        MyCourseEditClickListener editListener = new MyCourseEditClickListener(this, course);
        MyCourseDeleteClickListener deleteListener = new MyCourseDeleteClickListener(this, courseId);

        warningDialog.findViewById(R.id.cancel).setOnClickListener(editListener);
        warningDialog.setCancelContent("编辑");
        warningDialog.findViewById(R.id.confirm).setOnClickListener(deleteListener);
        warningDialog.setConfrimContent("删除");
    }
    
    /**
     * Code "0" means success: a toast is shown, then the row at deletePosition is removed from the
     * shared list and the adapter is told to redraw. Session codes open an error dialog, and other
     * codes show the server's message. Any exception, including a parse failure, is only printed.
     */
    protected void onDeleteResult(String result) {
        try {
            BaseResponse response = JSON.parseObject(result, BaseResponse.class);
            if (response.getCode() != null && response.getCode().equals("0")) {
                Toast.makeText(this, "删除成功!", Toast.LENGTH_LONG).show();
                courseList.remove(deletePosition);
                adapter.notifyDataSetChanged();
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
     * On code "0" it reads currentPage, totalSize and resultData from the data object; for
     * example, currentPage 2 sets nextPage to 3. Missing numbers become 0 through optInt, and a
     * missing resultData array sends no message at all. Every error code sends message 20 first,
     * then shows a dialog or the server's message.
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
                            List<CoursePageListInfo> list = JSON.parseArray(array.toString(),
                                    CoursePageListInfo.class);
                            handleCourses(list);
                        }
                    }
                }
            } else if (response.getCode().equals(StatusConstants.CODE_INVALID_SESSION)) {
                sendEmptyMessage();
                showErrorDialog(this, StatusConstants.MSG_NOT_LOGGED_IN);
            } else if (response.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
                sendEmptyMessage();
                showErrorDialog(this, StatusConstants.MSG_LOGIN_TIMEOUT);
            } else {
                sendEmptyMessage();
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Always asks for page 1 and sends the answer to MyCourseInitCallback.
     */
    protected void refreshCourses() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
        } else {
            if (requestStatus != 0) {
                showLoadingDialog();
            }

            Map<String, String> data = new HashMap<String, String>();
            data.put("currentPage", String.valueOf(1));
            String url = "http://203.0.113.10//course/queryLoginUserCourse.do";
            if (!TextUtils.isEmpty(url)) {
                SessionStringRequest request = new SessionStringRequest(Request.Method.POST, url, data, null);
                MyCourseInitCallback callback = new MyCourseInitCallback(this, request);
                request.addHeader("Accept-Encoding", "*");
                request.setListener(callback);
                request.setSessionId(app.getUserInfo().getSessionId());
                request.sendIfConnected(this);
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v == toolbar.getBackViewlay()) {
            finish();
        } else if (v == publishLayout) {
            // The extra "bundle" carries a nested Bundle whose "type" is "link".
            Intent intent = new Intent(this, PublishCourseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "link");
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    }
    
    /**
     * initViews and initListView must come before refreshCourses, because that request needs app
     * and the adapter in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_list_course);
        initViews();
        initListView();
        registerRefreshReceiver();
        refreshCourses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches registerRefreshReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(refreshReceiver);
    }
    
}
