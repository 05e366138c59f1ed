/*
 * Shows a paged, pull-to-refresh list of course schedule entries for the user in
 * TeacherDetailsActivity.teacherUserId. onCreate sets up the title bar and list, then loads page 1
 * from a fixed endpoint. Later pages come from requestArrangements with a load-more callback.
 * parseResponse stores the paging state and posts to a main-looper handler: message 10 with a
 * list, or message 20 when a successful reply has no rows. The arrangements list is the instance
 * given to the adapter.
 */
package com.obrotia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.adapter.CourseArrangementAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.CourseArrangmentListInfo;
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

/**
 * 所有课程安排页面
 * 
 */
public class MoreCourseArrangementActivity extends BaseFragmentActivity
		implements OnClickListener {
	PullToRefreshListView listView;
	CourseArrangementAdapter adapter;
	/**
	 * The same list instance is passed to CourseArrangementAdapter in initListView.
	 */
	List<CourseArrangmentListInfo> arrangements = new ArrayList<CourseArrangmentListInfo>();

	private ToolbarTopFirstView titleBar;

	/**
	 * Stays -1 until a reply parses. After that, nextPage is always the reported page plus one, so
	 * a reply with page 1 gives nextPage 2.
	 */
	private int currentPage = -1;
	int totalSize = 0;
	int nextPage = 0;
	int loadMode = -1;// 0表示下拉刷新 1表示上拉加载更多

	/**
	 * Bound to the main looper, so the messages posted from parseResponse are handled on the UI
	 * thread.
	 */
	Handler handler = new MoreCourseArrangementHandler(this,
			Looper.getMainLooper());

	private void dispatchArrangements(List<CourseArrangmentListInfo> list) {
		// Any empty or null list becomes message 20 here, whatever the loadMode.
		if (list != null && !list.isEmpty()) {
			sendArrangements(list);
		} else {
			sendEmptyMessage();
		}
	}

	private void sendArrangements(List<CourseArrangmentListInfo> list) {
		handler.sendMessage(handler.obtainMessage(10, list));
	}

	private void initTitleBar() {
		titleBar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
		titleBar.getTitleView().setText("课程安排");
		titleBar.getBackView().setOnClickListener(this);
		titleBar.getCommitView().setVisibility(View.INVISIBLE);
	}

	private void sendEmptyMessage() {
		handler.sendMessage(handler.obtainMessage(20));
	}

	protected void initListView() {
		listView = (PullToRefreshListView) findViewById(R.id.ptrlv);
		listView.setMode(Mode.BOTH);
		adapter = new CourseArrangementAdapter(this, arrangements);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new MoreCourseArrangementRefreshListener(
				this));
	}

	/*
	 * 执行加载更多
	 */
	protected void requestArrangements(int currentPage) {
		// The loading dialog appears in every mode except load-more (loadMode 1).
		if (loadMode != 1) {
			showLoadingDialog();
		}

		Map<String, String> params = new HashMap<String, String>();

		// Both requests key on the static teacherUserId of TeacherDetailsActivity plus the
		// requested page number.
		params.put("publishUserId", TeacherDetailsActivity.teacherUserId);
		params.put("currentPage", String.valueOf(currentPage));

		String url = "http://203.0.113.10//course/queryTeacherHomeCourseSchedule.do";

		// url is a non-empty literal, so this check always passes.
		if (!TextUtils.isEmpty(url)) {
			SessionStringRequest req = new SessionStringRequest(
					Request.Method.POST, url, params, null);
			MoreCourseArrangementLoadMoreCallback callbackLoadMore = new MoreCourseArrangementLoadMoreCallback(
					this, req);
			req.addHeader("Accept-Encoding", "*");
			req.setListener(callbackLoadMore);
			req.setSessionId(app.getUserInfo().getSessionId());
			req.sendIfConnected(this);
		}
	}

	protected void parseResponse(String str) {
		try {
			BaseResponse response = JSON.parseObject(str, BaseResponse.class);
			// Code "0" means success. data is a JSON string, re-parsed with org.json for
			// currentPage, totalSize and resultData.
			if (response.getCode() != null && response.getCode().equals("0")) {
				if (response.getData() != null) {
					JSONObject json = new JSONObject(response.getData());
					if (json != null) {
						// optInt yields 0 for a missing key, which makes nextPage 1.
						currentPage = json.optInt("currentPage");
						nextPage = currentPage + 1;
						totalSize = json.optInt("totalSize");
						JSONArray jsonarry = json.optJSONArray("resultData");
						// When resultData is absent, nothing is posted to the handler.
						if (jsonarry != null) {
							List<CourseArrangmentListInfo> lessons = JSON.parseArray(
									jsonarry.toString(),
									CourseArrangmentListInfo.class);
							dispatchArrangements(lessons);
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
	 * Always requests page 1 through the refresh callback. Without a network, only a toast is
	 * shown.
	 */
	protected void loadFirstPage() {
		if (!isNetworkAvailable()) {
			Toast.makeText(this, R.string.network_unavailable,
					Toast.LENGTH_LONG).show();
		} else {
			// The dialog is skipped only for pull-down refresh (loadMode 0). The initial load has
			// loadMode -1 and shows it.
			if (loadMode != 0) {
				showLoadingDialog();
			}

			Map<String, String> params = new HashMap<String, String>();

			params.put("publishUserId", TeacherDetailsActivity.teacherUserId);
			params.put("currentPage", String.valueOf(1));

			String url = "http://203.0.113.10//course/queryTeacherHomeCourseSchedule.do";

			if (!TextUtils.isEmpty(url)) {
				SessionStringRequest req = new SessionStringRequest(
						Request.Method.POST, url, params, null);
				MoreCourseArrangementRefreshCallback callbackRefresh = new MoreCourseArrangementRefreshCallback(
						this, req);
				req.addHeader("Accept-Encoding", "*");
				req.setListener(callbackRefresh);
				req.setSessionId(app.getUserInfo().getSessionId());
				req.sendIfConnected(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == titleBar.getBackView()) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_list_course_arrangement);
		initTitleBar();
		initListView();
		loadFirstPage();
	}
}
