/*
 * Shows a paged, pull-to-refresh list of course comments, fetched either for the teacher whose id
 * is in TeacherDetailsActivity.teacherUserId or for one course, depending on the "type" string
 * inside the intent's "bundle" extra. onCreate builds the title bar and list, then reads the
 * intent, then loads page 1; the intent must be read first because commentType picks both the
 * endpoint and its parameters. loadFirstPage and requestComments build session-bearing POST
 * requests with refresh or load-more callbacks. parseResponse turns a response body into paging
 * state plus a handler message: what 10 carries a comment list, what 20 carries nothing.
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
import com.obrotia.adapter.CourseCommentAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.CourseComment;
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
 * 所有课程评价
 * 
 */
public class MoreCommentActivity extends BaseFragmentActivity implements
		OnClickListener {
	PullToRefreshListView listView;
	CourseCommentAdapter adapter;
	/**
	 * The same list instance is given to CourseCommentAdapter in initListView, so the adapter is
	 * built around this list.
	 */
	List<CourseComment> comments = new ArrayList<CourseComment>();

	private ToolbarTopFirstView titleBar;

	/**
	 * Stays -1 until the first successful parse. Afterwards it holds the page the server reports,
	 * and nextPage is always that plus one: a reply with currentPage 2 leaves nextPage 3.
	 */
	private int currentPage = -1;
	int totalSize = 0;
	int nextPage = 0;
	int loadMode = -1;// 0表示下拉刷新 1表示上拉加载更多

	private Bundle extras = null;
	/**
	 * Stays -1 when the bundle or its type is missing or unrecognised. In that case url is never
	 * assigned and no request is sent.
	 */
	private int commentType = -1;// 0,从活动页面进来 1,从adapter跳转
	private String url = null;
	private String courseId = null;

	/**
	 * Bound to the main looper, so the list messages posted from parseResponse are handled on the
	 * UI thread.
	 */
	Handler handler = new MoreCommentHandler(this, Looper.getMainLooper());

	private void dispatchComments(List<CourseComment> list) {
		// An empty list still goes out as data (message 10) during pull-down refresh (loadMode 0).
		// In every other mode, an empty or null list becomes the empty message 20 instead.
		if (list != null && (!list.isEmpty() || loadMode == 0)) {
			sendComments(list);
		} else {
			sendEmptyMessage();
		}
	}

	private void sendComments(List<CourseComment> list) {
		handler.sendMessage(handler.obtainMessage(10, list));
	}

	/**
	 * Only "type_adapter" also reads courseId. Any exception is printed and swallowed, which
	 * leaves commentType at its default of -1.
	 */
	private void readIntentParams() {
		try {
			extras = getIntent().getBundleExtra("bundle");
			if (extras != null) {
				String type = extras.getString("type");
				if (type != null && !type.equals("")) {
					if (type.equals("type_activity")) {
						commentType = 0;
					} else if (type.equals("type_adapter")) {
						commentType = 1;
						courseId = extras.getString("courseId");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initTitleBar() {
		titleBar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
		titleBar.getTitleView().setText("课程评论");
		titleBar.getBackView().setOnClickListener(this);
		titleBar.getCommitView().setVisibility(View.INVISIBLE);
	}

	private void sendEmptyMessage() {
		handler.sendMessage(handler.obtainMessage(20));
	}

	protected void initListView() {
		listView = (PullToRefreshListView) findViewById(R.id.ptrlv);
		listView.setMode(Mode.BOTH);
		adapter = new CourseCommentAdapter(this, comments);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new MoreCommentRefreshListener(this));
	}

	/*
	 * 执行加载更多
	 */
	protected void requestComments(int currentPage) {
		// The loading dialog appears in every mode except load-more (loadMode 1).
		if (loadMode != 1) {
			showLoadingDialog();
		}
		Map<String, String> params = new HashMap<String, String>();
		// Both branches send the caller's page number. They differ only in endpoint and id key:
		// the teacher id for type 0, courseId for type 1.
		if (commentType == 0) {
			url = "http://203.0.113.10//course/queryCoursePublisherComment.do";
			params.put("coursePublishUserId",
					TeacherDetailsActivity.teacherUserId);
			params.put("currentPage", String.valueOf(currentPage));
		} else if (commentType == 1) {
			url = "http://203.0.113.10//course/queryCourseComment.do";
			params.put("courseId", courseId);
			params.put("currentPage", String.valueOf(currentPage));
		}
		// url is a field that only the two branches above assign. It stays null while commentType
		// is -1, and TextUtils.isEmpty treats null as empty.
		if (!TextUtils.isEmpty(url)) {
			SessionStringRequest req = new SessionStringRequest(
					Request.Method.POST, url, params, null);
			MoreCommentLoadMoreCallback callbackLoadMore = new MoreCommentLoadMoreCallback(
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
			// Code "0" means success. data is itself a JSON string, parsed again with org.json to
			// read the paging fields and the resultData array.
			if (response.getCode() != null && response.getCode().equals("0")) {
				if (response.getData() != null) {
					JSONObject json = new JSONObject(response.getData());
					if (json != null) {
						// optInt yields 0 for a missing key, so a reply without currentPage leaves
						// currentPage 0 and nextPage 1.
						currentPage = json.optInt("currentPage");
						nextPage = currentPage + 1;
						totalSize = json.optInt("totalSize");
						JSONArray jsonarry = json.optJSONArray("resultData");
						// When resultData is absent, no handler message is posted at all.
						if (jsonarry != null) {
							List<CourseComment> lessons = JSON.parseArray(
									jsonarry.toString(), CourseComment.class);
							dispatchComments(lessons);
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
	 * Always asks for page 1 and uses the refresh callback. When there is no network, only a toast
	 * appears and no message reaches the handler.
	 */
	protected void loadFirstPage() {
		if (!isNetworkAvailable()) {
			Toast.makeText(this, R.string.network_unavailable,
					Toast.LENGTH_LONG).show();
		} else {
			// The dialog is skipped only for pull-down refresh (loadMode 0). The initial load runs
			// with loadMode -1, so it shows the dialog.
			if (loadMode != 0) {
				showLoadingDialog();
			}

			Map<String, String> params = new HashMap<String, String>();

			if (commentType == 0) {
				url = "http://203.0.113.10//course/queryCoursePublisherComment.do";
				params.put("coursePublishUserId",
						TeacherDetailsActivity.teacherUserId);
				params.put("currentPage", String.valueOf(1));
			} else if (commentType == 1) {
				url = "http://203.0.113.10//course/queryCourseComment.do";
				params.put("courseId", courseId);
				params.put("currentPage", String.valueOf(1));
			}

			if (!TextUtils.isEmpty(url)) {
				SessionStringRequest req = new SessionStringRequest(
						Request.Method.POST, url, params, null);
				MoreCommentRefreshCallback callbackRefresh = new MoreCommentRefreshCallback(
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
		setContentView(R.layout.more_list_course_comment);
		initTitleBar();
		initListView();
		readIntentParams();
		loadFirstPage();
	}
}
