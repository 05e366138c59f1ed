/*
 * Shows one event's detail and its comment list. onCreate reads an ActivityInfo from the intent,
 * builds the views (the scroll view starts hidden) and posts a detail request. Its listener hands
 * the body to parseDetailResponse, which fills the header views and then requests the leave
 * messages keyed by the returned detail id. parseLeaveMessages fills the comment grid, and on the
 * first load it posts a scroll runnable. Sending a comment or collecting goes through AccountApi
 * with this activity's handler; onCommentSent reloads the messages. activityDetail stays null
 * until a detail response succeeds, and every later step depends on it.
 */
package com.obrotia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.adapter.CommentGridAdapter;
import com.obrotia.image.ImageLoader2;
import com.obrotia.network.AccountApi;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.ActivityDetail;
import com.obrotia.pojo.ActivityInfo;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.CommentInfo;
import com.obrotia.pojo.ItemListHolder;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.LoginUtils;
import com.obrotia.utils.ToastUtil;
import com.obrotia.views.ScrollGridView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDetailActivity extends BaseFragmentActivity {

	// get intent
	ActivityInfo activityInfo;

	// views
	ScrollView detailScrollView;
	private ImageView thumbnailView;
	private TextView activityNameView, activityTimeView, activityAddressView, submitView;
	private TextView activityDramaView, pleasureCommentBtnView, commentSendView;
	private View commentChatLayout;
	private EditText commentContentEdit;
	private ScrollGridView commentListView;
	private View collectionLayout;
	CommentGridAdapter commentAdapter;
	private View shareLayout;

	// helpers
	private AccountApi commentHelper;
	private MyApplication application;
	private ItemListHolder commentList;

	/**
	 * commentChatVisible must match the chat layout's visibility because toggleCommentChat flips
	 * both together. firstLoad is true from onCreate until the first non-null comment array
	 * arrives, so the scroll runnable is posted once per screen.
	 */
	private boolean commentChatVisible, firstLoad;
	/**
	 * Set only when the detail response code is "0". sendComment and collect do nothing while it
	 * is null, and loadLeaveMessages reads its id.
	 */
	private ActivityDetail activityDetail;

	private ImageLoader2 imageLoader;
	
	
	/**
	 * Passed to the AccountApi calls for adding a comment or a collection, so their results come
	 * back through ActivityDetailHandler on this activity.
	 */
	private Handler handler = new ActivityDetailHandler(this);
	
	
	private void initViews() {
		detailScrollView = (ScrollView) findViewById(R.id.crowdfunding_detail_view_lay);
		thumbnailView = (ImageView) findViewById(R.id.thumbnail);
		activityNameView = (TextView) findViewById(R.id.activity_name_id);
		submitView = (TextView) findViewById(R.id.submit_id);
		activityTimeView = (TextView) findViewById(R.id.activity_time_id);
		activityAddressView = (TextView) findViewById(R.id.activity_address_id);
		activityDramaView = (TextView) findViewById(R.id.activity_drama_id);
		pleasureCommentBtnView = (TextView) findViewById(R.id.pleasure_comment_btn_id);
		
		collectionLayout = findViewById(R.id.collection_layout);
		shareLayout = findViewById(R.id.share_layout);
		
		commentChatLayout = findViewById(R.id.comment_chat_discuss_lay);
		commentContentEdit = (EditText) findViewById(R.id.comment_chat_discuss_content);
		commentSendView = (TextView) findViewById(R.id.comment_chat_discuss_send);
		commentListView = (ScrollGridView) findViewById(R.id.pleasure_comment_list_id);
		// The adapter starts with no data; parseLeaveMessages supplies the comments later.
		commentAdapter=new CommentGridAdapter(ActivityDetailActivity.this, null);
		commentListView.setAdapter(commentAdapter);

		// The chat box is hidden here, which matches commentChatVisible being false in onCreate.
		commentChatLayout.setVisibility(View.GONE);
		detailScrollView.setVisibility(View.GONE);
		// Listeners are bound last because they are attached to the views found above.
		bindClickListeners();

	}

	// load the detail from server
	private void loadDetail(int offset, int limit) {
		String url = "http://203.0.113.1//mobile/activity/queryActivityDetail.do";

		if (!TextUtils.isEmpty(url)) {
			Map<String, String> params = new HashMap<String, String>();
			// activityInfo is set from the intent extra in onCreate; if that extra was absent,
			// this call throws before any request is built.
			params.put("activityId", activityInfo.getActivityId());

			SessionStringRequest req = new SessionStringRequest(Request.Method.POST,
					url, params, null);
			ActivityDetailUrlListener listener = new ActivityDetailUrlListener(this, req);
			req.addHeader("Accept-Encoding", "*");
			// The request carries the current session id, so getUserInfo must return a user here.
			req.setSessionId(application.getUserInfo().getSessionId());
			req.setListener(listener);
			req.sendIfConnected(this);

		}
	}

	/**
	 * A null detail leaves every view as it was. Time and address are formatted into string
	 * resources, and the detail text goes through Html.fromHtml so markup in the template or the
	 * server text renders as styled text.
	 */
	private void bindDetail(ActivityDetail detail) {
		if (detail != null) {

			// set activity photo
			imageLoader.display(detail.getThumbnailUrl(), thumbnailView);

			// set activity name
			activityNameView.setText(detail.getName());
			// set activity time
			activityTimeView.setText(getString(R.string.activity_time,
					detail.getTime()));
			// set activity address
			activityAddressView.setText(getString(R.string.activity_address,
					detail.getAddress()));
			// set activity detail
			activityDramaView.setText(Html.fromHtml(getString(R.string.activity_detail,
					detail.getDetail())));
		}
	}

	/**
	 * Method parses the detail response and displays it
	 * 
	 * @param responseBody
	 */
	void parseDetailResponse(String responseBody) {
		try {
			BaseResponse response = JSON.parseObject(responseBody,
					BaseResponse.class);

			// Only code "0" counts as success; a null or other code, or any parse failure caught
			// below, leaves the screen unchanged.
			if (null != response.getCode()
					&& response.getCode().equals("0")) {

				// The body is read again with org.json so "data" is taken as a raw string for
				// fastjson; a missing key throws and is caught below.
				JSONObject jsonObject = new JSONObject(responseBody);
				activityDetail = JSON.parseObject(jsonObject.getString("data"),
						ActivityDetail.class);
				bindDetail(activityDetail);
				// Messages are requested only after the detail arrives because they are keyed by
				// the detail's id, not by the id from the intent.
				loadLeaveMessages(activityDetail);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// load the leave messages from server
	private void loadLeaveMessages(ActivityDetail detail) {
		String url = "http://203.0.113.1//mobile/leaveMsg/queryPageLeaveMsg.do";

		if (!TextUtils.isEmpty(url)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("leaveObject", detail.getId());
			// Uses the same object type string that sendComment passes when adding a message.
			params.put("leaveObjectType", "activity");

			SessionStringRequest req = new SessionStringRequest(Request.Method.POST,
					url, params, null);
			ActivityDetailCommentListener listener = new ActivityDetailCommentListener(this,
					req);
			req.addHeader("Accept-Encoding", "*");
			req.setSessionId(application.getUserInfo().getSessionId());
			req.setListener(listener);
			req.sendIfConnected(this);

		}
	}

	void parseLeaveMessages(String responseBody) {
		try {
			BaseResponse response = JSON.parseObject(responseBody,
					BaseResponse.class);

			if (null != response.getCode()
					&& response.getCode().equals("0")
					&& response.getData() != null) {
				JSONObject jsonObject = new JSONObject(response.getData());
				// optJSONArray gives null when "resultData" is missing or is not an array; the
				// grid then keeps its previous contents.
				JSONArray resultData = jsonObject.optJSONArray("resultData");

				if (resultData!=null) {
					commentList.setItems(JSON.parseArray(resultData.toString(),
							CommentInfo.class));
					
					commentAdapter.setComments(commentList);
					commentAdapter.notifyDataSetChanged();
					
					if (firstLoad) {
						// View.post runs after the pending layout pass, so the grid has its new
						// rows before the runnable scrolls. Clearing firstLoad keeps reloads after
						// a sent comment from scrolling again.
						detailScrollView.post(new ActivityDetailScrollRunnable(this));
						firstLoad = false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Runs when a comment post returns; on code "0" it shows a toast and reloads the list.
	 * activityDetail is already set, because sendComment sends only when it is non-null.
	 */
	final void onCommentSent(String responseBody) {
		try {
			BaseResponse response = JSON.parseObject(responseBody,
					BaseResponse.class);

			if (null != response.getCode()
					&& response.getCode().equals("0")) {
				ToastUtil.showToast(this,R.string.send_comment_successful);
				
				// refresh comment
				loadLeaveMessages(activityDetail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindClickListeners() {
		submitView.setOnClickListener(new ActivityDetailAttendClickListener(this));
		pleasureCommentBtnView.setOnClickListener(new ActivityDetailCommentToggleListener(this));
		commentSendView.setOnClickListener(new ActivityDetailSendCommentListener(this));
		collectionLayout.setOnClickListener(new ActivityDetailCollectListener(this));		
		shareLayout.setOnClickListener(new ActivityDetailWaitingClickListener(this));
	}
	
	
	/**
	 * The checks run in order: login first, then empty text, then loaded detail. Whitespace-only
	 * text is not empty and is sent. The result arrives through handler.
	 */
	final void sendComment(){
		if (!application.isLoggedIn()) {
			LoginUtils.promptLogin(ActivityDetailActivity.this);

		} else if (TextUtils.isEmpty(commentContentEdit.getText())) {
			
			ToastUtil.showToast(this,R.string.please_input_context);

		} else if (activityDetail != null) {
			commentHelper.addLeaveMessage(handler,
					activityDetail.getId(), "activity",
					commentContentEdit.getText().toString());
		}
	}

	/**
	 * Collection needs a logged-in user and a loaded detail; otherwise nothing is sent except the
	 * login prompt.
	 */
	final void collect() {
		if (!application.isLoggedIn()) {
			LoginUtils.promptLogin(ActivityDetailActivity.this);

		} else if (activityDetail != null) {
			commentHelper.addCollection(handler,"activity", activityDetail.getId());
		}
	}
	
	final void toggleCommentChat(){
		if (!commentChatVisible) {
			commentChatLayout.setVisibility(View.VISIBLE);
		} else {
			commentChatLayout.setVisibility(View.GONE);
		}
		commentChatVisible = !commentChatVisible;
	}
	
	

	
	private void loadInitialDetail() {
		loadDetail(0, 0);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pleasure_active_detail_lay);
		commentChatVisible = false;
		firstLoad = true;

		application = (MyApplication) getApplication();
		// Comment and collection requests share this AccountApi, built with the application and
		// this activity.
		commentHelper = new AccountApi((MyApplication)getApplication(),this);

		imageLoader = MyApplication.getFullScreenImageLoader(this);

		// get intent
		Intent intent = getIntent();
		// Without the extra, activityInfo stays null and the detail request in loadInitialDetail
		// throws.
		if (intent != null) {
			activityInfo = (ActivityInfo) intent
					.getSerializableExtra("extra_activity_object");
		}

		// The holder must exist before any leave-message response reaches parseLeaveMessages.
		commentList = new ItemListHolder();

		// Views are looked up before the request starts so that the response callbacks have
		// targets to write to.
		initViews();
		loadInitialDetail();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
