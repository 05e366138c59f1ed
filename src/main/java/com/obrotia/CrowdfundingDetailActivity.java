/*
 * Shows one crowdfunding item with its support records and its comments, and lets a logged-in user
 * comment on it or collect it. onCreate reads "extra_crowdfunding_id", creates the list holders,
 * sets up views and adapters, then refresh sends the detail request. A successful detail reply is
 * bound to the views and then triggers two more requests, for support records and for comments,
 * both keyed by the returned id. The static dispatch methods let outside code route reply strings
 * into the private handlers. Sending a comment and collecting go through AccountApi with the
 * shared handler, and a successful send reloads the comments.
 */
package com.obrotia;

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
import com.obrotia.adapter.RecordGridAdapter;
import com.obrotia.image.ImageLoader2;
import com.obrotia.network.AccountApi;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.ClassItem;
import com.obrotia.pojo.ClassItemList;
import com.obrotia.pojo.CommentInfo;
import com.obrotia.pojo.CrowdfundingDetail;
import com.obrotia.pojo.ItemListHolder;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.LoginUtils;
import com.obrotia.utils.ToastUtil;
import com.obrotia.views.ScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 筹拍详情
 * 
 */
public class CrowdfundingDetailActivity extends BaseFragmentActivity {

	private View collectionLayout;
	private View shareLayout;
	
	
	ScrollView detailScroll;
	private ImageView thumbnailView;
	private TextView nameView;
	private TextView originatorView;
	private TextView wantButton;
	private TextView dramaView;
	private TextView progressView;
	private TextView supportRateView;
	private TextView amountView;
	private TextView pleasureCommentButton;
	private TextView sendButton;
	
	private View commentLayout;
	
	private EditText commentInput;
	private ScrollGridView commentGrid;
	private ScrollGridView recordGrid;
	CommentGridAdapter commentAdapter;
	RecordGridAdapter recordAdapter;
	CrowdfundingDetail raiseDetail;
	private ClassItemList recordList;
	private ItemListHolder commentList;
	
	private AccountApi raiseActionSender;
	private String raiseId;
	private ImageLoader2 imageLoader;

	/**
	 * Created with this activity and passed to every AccountApi call made here.
	 */
	private Handler handler = new CrowdfundingDetailHandler(this);
	
	/**
	 * Tracks whether the comment input panel is showing; toggleCommentPanel flips it together with
	 * the panel's visibility.
	 */
	private boolean commentPanelVisible;
	/**
	 * Set true in onCreate and cleared by whichever list reply arrives first, so only one scroll
	 * runnable is ever posted.
	 */
	private boolean firstLoad;

	/**
	 * 初始化View
	 */
	private void initViews() {
		detailScroll = (ScrollView) findViewById(R.id.crowdfunding_detail_view_lay);
		
		thumbnailView = (ImageView) findViewById(R.id.thumbnail);
		nameView = (TextView) findViewById(R.id.crowdfunding_name_id);
		wantButton = (TextView) findViewById(R.id.i_want_crowdfunding_id);
		originatorView = (TextView) findViewById(R.id.crowdfunding_originator_id);
		dramaView = (TextView) findViewById(R.id.crowdfunding_drama_id);
		progressView = (TextView) findViewById(R.id.crowdfunding_progress_rate_id);
		supportRateView = (TextView) findViewById(R.id.crowdfunding_support_rate_id);
		amountView = (TextView) findViewById(R.id.crowdfunding_amount_count_id);
		pleasureCommentButton = (TextView) findViewById(R.id.pleasure_comment_btn_id);
		
		collectionLayout =  findViewById(R.id.collection_layout);
		shareLayout = findViewById(R.id.share_layout);
		
		commentLayout = findViewById(R.id.comment_chat_discuss_lay);
		commentInput = (EditText) findViewById(R.id.comment_chat_discuss_content);
		sendButton = (TextView) findViewById(R.id.comment_chat_discuss_send);
		
		recordGrid = (ScrollGridView) findViewById(R.id.pleasure_crowdfunding_records_list_id);
		
		commentGrid = (ScrollGridView) findViewById(R.id.pleasure_comment_list_id);
		// Both adapters start with null data; setComments and setData supply the holders once
		// replies arrive.
		commentAdapter = new CommentGridAdapter(this, null);
		commentGrid.setAdapter(commentAdapter);
		
		recordAdapter = new RecordGridAdapter(this,null);
		recordGrid.setAdapter(recordAdapter);
		
		commentPanelVisible = false;
		// The comment panel and the whole detail scroll view start hidden.
		commentLayout.setVisibility(View.GONE);
		detailScroll.setVisibility(View.GONE);
		bindClicks();
	}
	/**
	 * 请求筹拍详情
	 */
	private void loadDetail(int currentPage, int pageCount) {
		if (TextUtils.isEmpty("http://203.0.113.10//mobile/raise/queryRaiseDetail.do")) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("raiseId", raiseId);
		
		SessionStringRequest request = new SessionStringRequest(Request.Method.POST,
				"http://203.0.113.10//mobile/raise/queryRaiseDetail.do", params, null);
		CrowdfundingDetailUrlListener listener = new CrowdfundingDetailUrlListener(this, request);
		request.addHeader("Accept-Encoding", "*");
		// Like the other requests here, this one carries the current user's session id.
		request.setSessionId(app.getUserInfo().getSessionId());
		request.setListener(listener);
		request.sendIfConnected(this);
	}

	
	
	/**
	 * 绑定详情
	 */
	private void bindDetail(CrowdfundingDetail detail) {
		// A null detail leaves every view as it was.
		if (detail != null) {
			imageLoader.display(detail.getThumbnailUrl(), thumbnailView);
			nameView.setText(detail.getName());
			// The originator and drama values are inserted into format strings from resources; the
			// drama text is then rendered as HTML.
			originatorView.setText(getString(R.string.originator, detail.getOriginator()));
			dramaView.setText(Html.fromHtml(getString(R.string.crowdfunding_detail, detail.getDrama())));
			progressView.setText(detail.getProgressRate());
			supportRateView.setText(detail.getSupportRate());
			amountView.setText(detail.getAmount());
		}
	}

	/*
	 * 处理详情的返回值
	 */
	private void handleDetailResponse(String str) {
		try {
			BaseResponse baseResponse = JSON.parseObject(str,BaseResponse.class);
			if (baseResponse.getCode() != null && baseResponse.getCode().equals("0")) {
				// The raw reply is parsed a second time with org.json to pull out "data". If
				// "data" is missing, getString throws into the catch, so nothing is bound and
				// neither follow-up request goes out.
				JSONObject json = new JSONObject(str);
				raiseDetail = JSON.parseObject(json.getString("data"),CrowdfundingDetail.class);
				bindDetail(raiseDetail);
				// Both follow-up requests use the id from the returned detail, not the raiseId
				// read from the intent.
				loadSupportRecords(raiseDetail);
				loadLeaveMessages(raiseDetail);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 供外部监听器转发详情返回值
	 */
	static void dispatchDetailResponse(CrowdfundingDetailActivity activity, String str) {
		activity.handleDetailResponse(str);
	}
	
	private void loadLeaveMessages(CrowdfundingDetail detail) {
		if (TextUtils.isEmpty("http://203.0.113.10//mobile/leaveMsg/queryPageLeaveMsg.do")) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("leaveObject", detail.getId());
		// Comments are fetched by object id together with the object type "raise".
		params.put("leaveObjectType", "raise");
		SessionStringRequest request = new SessionStringRequest(Request.Method.POST,
				"http://203.0.113.10//mobile/leaveMsg/queryPageLeaveMsg.do", params, null);
		CrowdfundingCommentListener listener = new CrowdfundingCommentListener(this, request);
		request.addHeader("Accept-Encoding", "*");
		request.setSessionId(app.getUserInfo().getSessionId());
		request.setListener(listener);
		request.sendIfConnected(this);
	}
	
	private void handleLeaveMessages(String str) {
		try{
		BaseResponse baseResponse = JSON.parseObject(str, BaseResponse.class);
		if (baseResponse.getCode() != null && baseResponse.getCode().equals("0")) {
			if (baseResponse.getData() != null) {
				JSONObject resultJson = new JSONObject(baseResponse.getData());
				JSONArray jrr = resultJson.optJSONArray("resultData");
				if (jrr != null) {
					List<CommentInfo> list = JSON.parseArray(
							jrr.toString(), CommentInfo.class);
					// The parsed list goes into the single commentList holder created in onCreate,
					// and the adapter is pointed at that holder before it refreshes.
					commentList.setItems(list);
					
					commentAdapter.setComments(commentList);
					commentAdapter.notifyDataSetChanged();
					// firstLoad is shared with handleSupportRecords, so only the first list reply
					// to arrive posts its runnable. post queues it on the UI thread, after the
					// grid change already in the queue.
					if (firstLoad) {
						detailScroll.post(new CrowdfundingScrollRunnable(this));
						firstLoad = false;
					}
				}
			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取支持的记录
	 * @param detail
	 */
	private void loadSupportRecords(CrowdfundingDetail detail){
		if (TextUtils.isEmpty("http://203.0.113.10//mobile/raiseRecord/queryRaiseRecordPage.do")) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("raiseId", detail.getId());
		SessionStringRequest request = new SessionStringRequest(Request.Method.POST,
				"http://203.0.113.10//mobile/raiseRecord/queryRaiseRecordPage.do", params, null);
		CrowdfundingRecordListener listener = new CrowdfundingRecordListener(this, request);
		request.addHeader("Accept-Encoding", "*");
		request.setSessionId(app.getUserInfo().getSessionId());
		request.setListener(listener);
		request.sendIfConnected(this);
	}
	/**
	 * 处理返回支持记录
	 * @param str 
	 */
	private void handleSupportRecords(String str){
		try{
		BaseResponse baseResponse = JSON.parseObject(str,BaseResponse.class);
		if (baseResponse.getCode() != null && baseResponse.getCode().equals("0")) {
			if (baseResponse.getData() != null) {
				JSONObject resultJson = new JSONObject(baseResponse.getData());
				JSONArray jrr = resultJson.optJSONArray("resultData");
				if (jrr != null) {
					List<ClassItem> list = JSON.parseArray(
								jrr.toString(), ClassItem.class);
					// Records fill the single recordList holder created in onCreate, which the
					// adapter is then given before it refreshes.
					recordList.setItems(list);
					recordAdapter.setData(recordList);
					recordAdapter.notifyDataSetChanged();
					if (firstLoad) {
						// This is the support-records counterpart of the comments branch;
						// whichever reply clears firstLoad first blocks the other from posting.
						detailScroll.post(new CrowdfundingScrollTopRunnable(this));
						firstLoad = false;
					}
				}
			}
		}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 供外部监听器转发支持记录返回值
	 */
	static void dispatchSupportRecords(CrowdfundingDetailActivity activity, String str) {
		activity.handleSupportRecords(str);
	}

	private void bindClicks() {

		wantButton.setOnClickListener(new CrowdfundingNoOpClickListener(this));// 支持操作
		pleasureCommentButton.setOnClickListener(new CrowdfundingCommentToggleListener(this));// 评论操作
		sendButton.setOnClickListener(new CrowdfundingSendCommentListener(this));// 发送评论
		collectionLayout.setOnClickListener(new CrowdfundingCollectListener(this));// 收藏操作
		shareLayout.setOnClickListener(new CrowdfundingWaitingClickListener(this));// 分享操作

	}

	/**
	 * 供外部监听器转发留言返回值
	 */
	static void dispatchLeaveMessages(CrowdfundingDetailActivity activity, String str) {
		activity.handleLeaveMessages(str);
	}
	
	final void handleCommentSent(String str) {
		try {
			BaseResponse baseResponse = JSON.parseObject(str,BaseResponse.class);
			if (baseResponse.getCode() != null && baseResponse.getCode().equals("0")) {
				// After a successful send, the comments are fetched again from the server rather
				// than adding the sent text locally; the input box is not cleared here.
				ToastUtil.showToast(this,R.string.send_comment_successful);
				// 刷新评论区
				loadLeaveMessages(raiseDetail);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	final void sendComment() {// 点击发送，添加评论
		// The login check comes before the empty-text check, so a logged-out user is sent to login
		// even with text typed.
		if (!app.hasUsername()) {
			LoginUtils.promptLogin(this);
			return;
		}
		if (TextUtils.isEmpty(commentInput.getText())) {
			ToastUtil.showToast(this,R.string.please_input_context);
			return;
		}
		// raiseDetail is set only by a successful detail reply; its id and the type "raise" go to
		// AccountApi with the raw input text.
		raiseActionSender.addLeaveMessage(handler, raiseDetail.getId(), "raise",
				commentInput.getText().toString());
	}

	final void collect() {
		if (!app.hasUsername()) {
			LoginUtils.promptLogin(this);
			return;
		}
		// Before the detail has loaded, a logged-in user's tap does nothing.
		if (raiseDetail != null) {
			raiseActionSender.addCollection(handler, "raise", raiseDetail.getId());
		}
	}

	final void toggleCommentPanel() {
		if (!commentPanelVisible) {
			commentLayout.setVisibility(View.VISIBLE);
		} else {
			commentLayout.setVisibility(View.GONE);
		}
		commentPanelVisible = !commentPanelVisible;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private void refresh() {
		// The two page arguments are passed as 0.
		loadDetail(0, 0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pleasure_crowdfunding_detail_lay);
		commentPanelVisible = false;
		// firstLoad starts true so that the first list reply can post its scroll runnable.
		firstLoad = true;
		raiseActionSender = new AccountApi((MyApplication) getApplication(),this);
		imageLoader = MyApplication.getFullScreenImageLoader(this);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// raiseId becomes "" when the key is missing, and stays null when the intent has no
			// extras at all.
			raiseId = bundle.getString("extra_crowdfunding_id", "");
		}
		// The holders must exist before any reply handler calls setItems on them, and initViews
		// must attach the adapters before refresh sends the first request.
		commentList = new ItemListHolder();
		recordList = new ClassItemList();
		initViews();
		refresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
