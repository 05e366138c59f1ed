/*
 * Shows the order summary built from the bundle sent by the course-unit screen: the course under
 * "obj", plus userName, totalPrice and count. Next posts courseId and count to create an order.
 * ConfirmOrderListener passes the reply to parseOrderResponse, which on success parses a UserOrder
 * and opens PayOrderActivity. courseId, count and totalPrice, set in showCourseInfo, are the
 * values the request and the payment screen receive; if loading failed they keep their null or
 * zero defaults.
 */
package com.obrotia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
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

public class ConfirmOrderActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private ToolbarTopFirstView toolbar;
	private TextView studentView;
	private TextView teacherNameView;
	private TextView classNameView;
	private TextView teachingTypeView;
	private TextView calculateView;
	private TextView wayOfClassView;
	private TextView totalPriceView;
	private Button nextButton;

	private Bundle bundle = null;
	private double totalPrice = 0.00;
	private int count = 0;
	private double coursePrice = 0.00;
	private String courseId = null;
	private String courseName = null;
	private MyApplication application = null;
	private UserOrder userOrder = null;

	private void initViews() {
		toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
		toolbar.getTitleView().setText("确认订单");
		toolbar.getBackView().setOnClickListener(this);
		toolbar.getCommitView().setVisibility(View.INVISIBLE);

		studentView = (TextView) findViewById(R.id.tv_student);
		teacherNameView = (TextView) findViewById(R.id.tv_teacher_name);
		classNameView = (TextView) findViewById(R.id.tv_class_name);
		teachingTypeView = (TextView) findViewById(R.id.tv_teaching_type);
		calculateView = (TextView) findViewById(R.id.tv_calculate);
		wayOfClassView = (TextView) findViewById(R.id.tv_way_of_class);
		totalPriceView = (TextView) findViewById(R.id.tv_total_price_class);

		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
	}

	/**
	 * Any exception, such as a null teaching type, stops filling the fields that follow and is
	 * caught below. courseId is set first, so it survives a later failure.
	 */
	private void showCourseInfo(CoursePageListInfo course, Bundle bundle) {
		try {

			courseId = course.getCourseId();

			String userName = bundle.getString("userName");
			studentView.setText(userName);

			String publishUserName = course.getPublishUserName();
			teacherNameView.setText(publishUserName);

			// The total comes from the previous screen and is not recomputed here from price and
			// count.
			totalPrice = bundle.getDouble("totalPrice");
			totalPriceView.setText("￥" + totalPrice);
			count = bundle.getInt("count");

			coursePrice = course.getCoursePrice();
			String courseUnit = course.getCourseUnit();
			courseName = course.getCourseName();
			classNameView.setText(courseName);

			String teachingType = course.getTeachingType();
			// Known teaching-type codes become labels for online video, offline one-to-one and
			// offline one-to-many; an unknown code is shown as received.
			if (teachingType.equals("online")) {
				teachingType = "在线视频";
			} else if (teachingType.equals("oneTOne")) {
				teachingType = "线下一对一";
			} else if (teachingType.equals("oneTAll")) {
				teachingType = "线下一对多";
			}
			teachingTypeView.setText(teachingType);

			// For example, price 80.0, unit "lesson" and count 3 show "￥80.0/lessonX3".
			calculateView.setText("￥" + coursePrice + "/" + courseUnit + "X"
					+ count);

			String wayOfClassName = course.getCurseClassWayTypeName();
			wayOfClassView.setText(wayOfClassName);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void startPayment(UserOrder userOrder) {

		// The payment screen gets the server-issued order id as out_trade_no, the total from this
		// screen and the order object itself.
		Intent intent = new Intent(this, PayOrderActivity.class);
		Bundle bundle = new Bundle();
		bundle.putDouble("totalPrice", totalPrice);
		bundle.putString("out_trade_no", userOrder.getUserOrderId());
		bundle.putString("type", "type_activity");

		bundle.putSerializable("obj", userOrder);
		intent.putExtra("bundle", bundle);
		startActivity(intent);
	}

	private void loadCourseFromIntent()

	{
		try {

			application = (MyApplication) getApplication();

			// get each course object from the intent data
			bundle = getIntent().getBundleExtra("bundle");

			if (bundle != null) {
				CoursePageListInfo course = (CoursePageListInfo) bundle
						.getSerializable("obj");

				if (course != null) {

					showCourseInfo(course, bundle);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Submits the order to the server
	private void submitOrder() {
		// When isNetworkAvailable reports no network, only a toast is shown and no request is
		// built.
		if (!isNetworkAvailable()) {
			Toast.makeText(this, R.string.network_unavailable,
					Toast.LENGTH_LONG).show();
		} else {

			showLoadingDialog();

			showLoadingDialog();

			// Construct Post parameters
			Map<String, String> params = new HashMap<String, String>();
			// courseId is null here if the course never loaded.
			params.put("courseId", courseId);
			params.put("count", String.valueOf(count));

			String url = "http://203.0.113.1//order/addUserOrder.do";

			// Checks the url
			if (!TextUtils.isEmpty(url)) {
				SessionStringRequest req = new SessionStringRequest(
						1, url, params, null);

				ConfirmOrderListener listener = new ConfirmOrderListener(this,req);
				req.addHeader("Accept-Encoding", "*");
				req.setListener(listener);
				// The session id comes from the application's current user, so getUserInfo must be
				// non-null.
				req.setSessionId(application.getUserInfo().getSessionId());
				req.sendIfConnected(this);
			}
		}
	}

	/**
	 * On code "0", the data is parsed into a UserOrder and payment starts. Invalid-session and
	 * timeout codes show an error dialog, and any other code toasts the server message. A null
	 * code passes the first check, throws on the next comparison and is only logged.
	 */
	protected void parseOrderResponse(String responseBody) {
		try {
			BaseResponse response = JSON.parseObject(responseBody,
					BaseResponse.class);

			if (null != response.getCode()
					&& response.getCode().equals("0")) {

				if (response.getData() != null) {
					// Parsing through JSONObject fails on a data string that is not an object; the
					// exception is caught below and payment does not start.
					JSONObject jsonObject = new JSONObject(response.getData());
					if (jsonObject != null) {
						userOrder = JSON.parseObject(jsonObject.toString(),
								UserOrder.class);

						if (userOrder != null) {
							// start payment
							startPayment(userOrder);
						}
					}
				}

			} else if (response.getCode()
					.equals(StatusConstants.CODE_INVALID_SESSION)) {

				showErrorDialog(ConfirmOrderActivity.this,
						StatusConstants.MSG_NOT_LOGGED_IN);
			}

			else if (response.getCode().equals(
					StatusConstants.CODE_SESSION_TIMEOUT)) {

				showErrorDialog(ConfirmOrderActivity.this,
						StatusConstants.MSG_LOGIN_TIMEOUT);

			} else {
				Toast.makeText(ConfirmOrderActivity.this, response.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == toolbar.getBackView()) {
			finish();
		} else if (v == nextButton) {
			// submit order and pay for the order
			submitOrder();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_order);

		// Views must be found before loadCourseFromIntent writes the course into them.
		initViews();
		loadCourseFromIntent();

	}

}
