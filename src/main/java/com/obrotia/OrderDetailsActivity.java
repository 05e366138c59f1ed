/*
 * Shows one order in detail. onCreate builds the views, reads userOrderId from the intent and,
 * when it is present and the network is up, posts it to the server, with OrderDetailsListener
 * receiving the reply together with this activity. onDetailResponse takes the teacher fields and
 * the nested course and userOrder objects out of the reply, stores them in fields and fills the
 * views through bindOrder. The comment button depends on that stored order: it does nothing until
 * a reply has been bound, and afterwards it opens the schedule screen with the order id and the
 * order name.
 */
package com.obrotia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.image.ImageLoader2;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.CoursePageListInfo;
import com.obrotia.pojo.UserOrder;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.StatusConstants;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {
	private ToolbarTopFirstView toolbar;

	private ScrollView scrollView;

	private ImageView avatarView;

	private TextView courseNameView;

	private TextView teacherNameView;

	private TextView teachingTypeView;

	private TextView addressView;

	private TextView priceView;
	private TextView courseCountView;
	private TextView totalPriceView;
	private Button conversationButton;
	private Button callButton;
	private Button commentButton;

	private TextView orderIdView;
	private TextView orderDateView;
	private ImageLoader2 imageLoader;
	/**
	 * userOrderId comes from the intent. The other fields stay null until a successful detail
	 * reply, and courseId is set in bindOrder.
	 */
	private String userOrderId = null;
	private String courseId = null;
	private CoursePageListInfo course = null;
	private UserOrder userOrder = null;
	private String teacherHeadImage = null;
	private String teacherName = null;

	private void initViews() {
		// The loader comes from MyApplication and is used only for the teacher avatar.
		this.imageLoader = MyApplication.getFullScreenImageLoader(this);
		this.toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
		this.toolbar.getTitleView().setText("订单详情");
		this.toolbar.getBackViewlay().setOnClickListener(this);
		this.toolbar.getCommitView().setVisibility(View.INVISIBLE);

		this.scrollView = (ScrollView) findViewById(R.id.sv);
		this.scrollView.smoothScrollTo(0, 0);

		this.avatarView = (ImageView) findViewById(R.id.iv_user_avatar);

		this.courseNameView = (TextView) findViewById(R.id.tv_course_name);
		this.courseNameView.setOnClickListener(this);

		this.teacherNameView = (TextView) findViewById(R.id.tv_teacher_name);
		this.teacherNameView.setOnClickListener(this);

		this.teachingTypeView = (TextView) findViewById(R.id.tv_teaching_type);
		this.teachingTypeView.setOnClickListener(this);

		this.addressView = (TextView) findViewById(R.id.tv_address);

		this.priceView = (TextView) findViewById(R.id.tv_price);

		this.courseCountView = (TextView) findViewById(R.id.tv_course_count);

		this.totalPriceView = (TextView) findViewById(R.id.tv_total_price);

		this.orderIdView = (TextView) findViewById(R.id.tv_order_id);

		this.orderDateView = (TextView) findViewById(R.id.tv_order_date);

		this.conversationButton = (Button) findViewById(R.id.btn_conversation);
		this.conversationButton.setOnClickListener(this);

		this.callButton = (Button) findViewById(R.id.btn_call);
		this.callButton.setOnClickListener(this);

		this.commentButton = (Button) findViewById(R.id.btn_comment);
		this.commentButton.setOnClickListener(this);
	}

	/**
	 * Precondition: course and userOrder are non-null. onDetailResponse calls this only when both
	 * nested objects were present.
	 */
	private void bindOrder(CoursePageListInfo course, String teacherHeadImage, String teacherName, UserOrder userOrder) {
		// 头像
		imageLoader.displayWithTransform(teacherHeadImage, this.avatarView);
		this.teacherNameView.setText(teacherName);
		this.courseNameView.setText(course.getCourseName());
		this.teachingTypeView.setText(course.getCurseClassWayTypeName());
		this.addressView.setText(course.getCourseAddress());
		// For price 120 and unit "hour", the label reads "￥120元/hour".
		this.priceView.setText("￥" + course.getCoursePrice() + "元/" + course.getCourseUnit());
		// Concatenating with "" hands setText a string, so the count is shown as text and not
		// looked up as a string resource id.
		this.courseCountView.setText("" + userOrder.getCount());
		this.totalPriceView.setText("￥" + userOrder.getTotalAmount());
		this.orderIdView.setText("订单编号 " + userOrder.getOrderNo());
		this.orderDateView.setText("拍下时间 " + userOrder.getCtime());
		// courseId is taken from the order, not from the course object.
		this.courseId = userOrder.getCourseId();
	}

	private void loadOrderFromIntent() {
		// Any exception while reading the intent is printed, and the views keep their layout
		// defaults.
		try {
			Intent intent = getIntent();
			userOrderId = intent.getStringExtra("userOrderId");
			// Without the extra, no request is sent.
			if (userOrderId != null) {
				loadOrderDetail();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadOrderDetail() {
		if (!isNetworkAvailable()) {
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
		} else {
			// The dialog is shown only when a request will actually go out.
			showLoadingDialog();
			Map<String, String> params = new HashMap<String, String>();
			params.put("userOrderId", userOrderId);

			String url = "http://203.0.113.1//order/queryUserOrderDetail.do";
			if (TextUtils.isEmpty(url)) {
				return;
			}

			SessionStringRequest httpRequest = new SessionStringRequest(Request.Method.POST, url, params, null);
			OrderDetailsListener listener = new OrderDetailsListener(this, httpRequest);
			httpRequest.addHeader("Accept-Encoding", "*");
			httpRequest.setListener(listener);
			httpRequest.setSessionId(app.getUserInfo().getSessionId());
			httpRequest.sendIfConnected(this);
		}
	}

	protected void onDetailResponse(String result) {
		try {
			BaseResponse info = JSON.parseObject(result, BaseResponse.class);
			if (info.getCode() != null && info.getCode().equals("0")) {
				if (info.getData() != null) {
					// data holds a nested JSON string, so it is parsed again before the inner
					// objects are taken out.
					JSONObject json = new JSONObject(info.getData());
					if (json != null) {
						// optString returns a default rather than null when the field is missing.
						teacherHeadImage = json.optString("teacherHeadImage");
						teacherName = json.optString("teacherName");
						JSONObject course = json.optJSONObject("course");
						JSONObject userOrder = json.optJSONObject("userOrder");
						// If either nested object is missing, the stored fields keep their earlier
						// values and nothing is bound.
						if (course != null && userOrder != null) {
							this.course = JSON.parseObject(course.toString(), CoursePageListInfo.class);
							this.userOrder = JSON.parseObject(userOrder.toString(), UserOrder.class);
							bindOrder(this.course, teacherHeadImage, teacherName, this.userOrder);
						}
					}
				}
			} else {
				// Here equals is called on the code itself, so a reply with a null code throws and
				// lands in the catch below.
				if (info.getCode().equals(StatusConstants.CODE_INVALID_SESSION)) {
					showErrorDialog(OrderDetailsActivity.this, StatusConstants.MSG_NOT_LOGGED_IN);
				} else if (info.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
					showErrorDialog(OrderDetailsActivity.this, StatusConstants.MSG_LOGIN_TIMEOUT);
				} else {
					Toast.makeText(this, info.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == this.toolbar.getBackViewlay()) {
			finish();
		} else if (v == this.conversationButton) {
			// the conversation button does nothing
		} else if (v == this.callButton) {
			// The dialog receives app.getUsername(), not the teacherName loaded for this order.
			showCallDialog(this, app.getUsername());
		} else if (v == this.commentButton && userOrder != null) {
			Intent intent = new Intent(this, MyOrderListSetTimeActivity.class);
			// MyOrderListSetTimeActivity reads exactly these two extra keys, "userOrderId" and
			// "course".
			intent.putExtra("userOrderId", userOrderId);
			intent.putExtra("course", userOrder.getOrderName());
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail);
		initViews();
		loadOrderFromIntent();
	}

}
