/*
 * Lets the user rate a course they ordered, write about the experience, and post that review to
 * the server. onCreate inflates the layout, then initViews finds and wires the views, and only
 * then loadIntentData fills them. loadIntentData reads a nested "bundle" extra whose "type" value
 * chooses between a course-plus-order pair and a single order summary. Focus on the yes or no
 * button sets commentStar. The commit button runs submitComment, which checks that a rating and
 * text exist before posting them with the user's session id. handleCommentResult turns a reply's
 * code into a toast, an error dialog or closing the screen.
 */
package com.obrotia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.obrotia.pojo.MyOrderPageListInfo;
import com.obrotia.pojo.UserOrder;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.StatusConstants;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as its own click listener for the back arrow and the commit button, and as focus listener
 * for the two rating buttons; the detail TextViews are also given this click listener, but onClick
 * matches neither of them, so tapping them does nothing.
 */
public class CourseCommentActivity extends BaseFragmentActivity implements View.OnClickListener,View.OnFocusChangeListener {

	/**
	 * titlebar
	 */
	private ToolbarTopFirstView toolbar;
	/**
	 * 滚动条
	 */
	private ScrollView scrollView;
	
	/**
	 * 用户头像
	 */
	private ImageView avatarView;
	/**
	 * 课程名
	 */
	private TextView courseNameView;
	/**
	 * 课程价格
	 */
	private TextView priceView;
	/**
	 * 老师姓名
	 */
	private TextView teacherNameView;
	/**
	 * 课程数量
	 */
	private TextView countView;
	/**
	 * 授课方式
	 */
	private TextView typeView;
	/**
	 * 给出差评
	 */
	private Button noButton;
	/**
	 * 给出好评
	 */
	private Button yesButton;
	/**
	 * 课程体验
	 */
	private EditText experienceInput;
	/**
	 * 提交评论
	 */
	private Button commitButton;
	
	/**
	 * 评论星级
	 */
	private int commentStar = -1;
	
	/**
	 * Fetched from MyApplication in initViews and again in loadIntentData, where the second call
	 * replaces the first.
	 */
	private ImageLoader2 imageLoader;
	
	/**
	 * 课程ID
	 */
	private String courseId = null;
	/**
	 * 跳转来源判别对象
	 */
	private String type = null;
	/**
	 * Bundle对象
	 */
	private Bundle extrasBundle = null;

	@Override
	public void onClick(View v) {
		// Views are compared by identity, so only the exact toolbar back view and commitButton
		// trigger anything.
		if(v == toolbar.getBackView()){
			finish();
		}else if(v == commitButton){
			submitComment();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_comment);
		// initViews must come first, because loadIntentData writes into the views and uses
		// imageLoader, both of which initViews sets up.
		initViews();
		loadIntentData();
	}
	
    /**
     * 提交评论
     */
	private void submitComment() {
		// -1 means neither rating button has gained focus yet; onFocusChange is the only place
		// that sets it to 0 or 1.
		if(commentStar == -1){
			Toast.makeText(this, "您还没有给出好评或差评!", Toast.LENGTH_LONG).show();
		}else if(experienceInput.getText().toString().trim().length() == 0){
			Toast.makeText(this, "您还没有填写课程体验感!", Toast.LENGTH_LONG).show();
		}else if(!isNetworkAvailable()){
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
		}else{
			showLoadingDialog();
			Map<String, String> params = new HashMap<String, String>();
			// courseId is whatever loadIntentData read, and it stays null when the intent carried
			// no nested bundle.
			params.put("courseId", courseId);//课程ID
			params.put("commentStar", String.valueOf(commentStar));
			params.put("commentContent", String.valueOf(experienceInput.getText().toString().trim()));//体验感

			if (!TextUtils.isEmpty("http://203.0.113.10//course/publishCourseComment.do")) {
				SessionStringRequest request = new SessionStringRequest(Request.Method.POST,
						"http://203.0.113.10//course/publishCourseComment.do", params, null);
				CourseCommentListener listener = new CourseCommentListener(this, request);
				request.addHeader("Accept-Encoding", "*");
				request.setListener(listener);
				// The session id comes from the user info held by app, so the comment is sent
				// under the logged-in user's session.
				request.setSessionId(app.getUserInfo().getSessionId());
				request.sendIfConnected(this);
			}
		}
	}

	/**
     * 处理评论
     */
	protected void handleCommentResult(String response) {
		// Any parse or runtime failure is only printed, and the user gets no message.
		try{
		BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
			// Code "0" is success: a toast, then finish() closes the screen. Two StatusConstants
			// codes open an error dialog for a missing login or a timed-out session. Any other
			// code shows the server's own message.
			if (baseResponse.getCode() != null && baseResponse.getCode().equals("0")) {
				Toast.makeText(this, "评论成功！", Toast.LENGTH_LONG).show();
				finish();
			}else if(baseResponse.getCode().equals(StatusConstants.CODE_INVALID_SESSION)){
				showErrorDialog(this, StatusConstants.MSG_NOT_LOGGED_IN);
			}else if(baseResponse.getCode().equals(StatusConstants.CODE_SESSION_TIMEOUT)){
				showErrorDialog(this, StatusConstants.MSG_LOGIN_TIMEOUT);
			}else{
				Toast.makeText(this, baseResponse.getMessage(), Toast.LENGTH_LONG).show();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
     * 初始化组件
     */
	private void initViews() {
		imageLoader = MyApplication.getFullScreenImageLoader(this);
		toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
		toolbar.getTitleView().setText("课程评价");
		toolbar.getBackView().setOnClickListener(this);
		// The toolbar's commit view is hidden; the layout's own commit button does the submitting.
		toolbar.getCommitView().setVisibility(View.INVISIBLE);
		
		scrollView = (ScrollView) findViewById(R.id.sv);
		// Starts the scroll view at the top.
		scrollView.smoothScrollTo(0, 0);
		
		avatarView = (ImageView) findViewById(R.id.iv_user_avatar);
		courseNameView = (TextView) findViewById(R.id.tv_course_name);
		courseNameView.setOnClickListener(this);
		priceView = (TextView) findViewById(R.id.tv_course_price);
		priceView.setOnClickListener(this);
		teacherNameView = (TextView) findViewById(R.id.tv_teacher_name);
		teacherNameView.setOnClickListener(this);
		countView = (TextView) findViewById(R.id.tv_course_count);
		countView.setOnClickListener(this);
		typeView = (TextView) findViewById(R.id.tv_teaching_type);
		typeView.setOnClickListener(this);
		experienceInput = (EditText) findViewById(R.id.et_course_experience);
		noButton = (Button) findViewById(R.id.btn_no);
		// The rating buttons react to focus, not to clicks, so whichever button last gained focus
		// decides commentStar.
		noButton.setOnFocusChangeListener(this);
		yesButton = (Button) findViewById(R.id.btn_yes);
		yesButton.setOnFocusChangeListener(this);
		commitButton = (Button) findViewById(R.id.btn_commit_comment);
		commitButton.setOnClickListener(this);
	}

	/**
	 * 加载Intent数据
	 */
	private void loadIntentData() {
		try{
		imageLoader = MyApplication.getFullScreenImageLoader(this);
		// Extras are read from a Bundle nested under the key "bundle", not from the intent's
		// top-level extras.
		extrasBundle = getIntent().getBundleExtra("bundle");
		if(extrasBundle != null){
		    courseId = extrasBundle.getString("courseId");
		    type = extrasBundle.getString("type");
		    
		    // For "type_activity", the teacher image and name arrive as separate strings, and
		    // course details come from serialized course and userOrder objects that are bound only
		    // when both are present. For "type_adapter", one MyOrderPageListInfo carries
		    // everything. Any other or missing type leaves the views as the layout drew them.
		    if(type != null && !type.equals("")){
			if(type.equals("type_activity")){
			    String teacherHeadImage = extrasBundle.getString("teacherHeadImage");
			    imageLoader.display(teacherHeadImage, avatarView);
			    String teacherName = extrasBundle.getString("teacherName");
			    teacherNameView.setText("上课老师："+ teacherName);
			    
				CoursePageListInfo course = (CoursePageListInfo) extrasBundle.getSerializable("course");
				UserOrder userOrder = (UserOrder) extrasBundle.getSerializable("userOrder");
				if(course != null && userOrder != null){
				    bindCourseData(course,userOrder);
				}
			}else if(type.equals("type_adapter")){
				MyOrderPageListInfo orderInfo = (MyOrderPageListInfo) extrasBundle.getSerializable("myOrderPageListInfo");
				if(orderInfo != null){
				    bindOrderData(orderInfo);
				}
			}
		    }
		}
		}catch(Exception e){
			// A value of the wrong type under one of these keys throws here, after some views may
			// already be filled, so the screen is left partly bound.
			e.printStackTrace();
		}
	}

	/**
	 * 绑定课程数据信息
	 * @param course
	 * @param userOrder
	 */
	private void bindCourseData(CoursePageListInfo course, UserOrder userOrder) {
	    courseNameView.setText(course.getCourseName());
	    priceView.setText("￥"+ course.getCoursePrice());
	    // Count gets an "X" prefix, so a count of 3 shows as X3; the price gets a yuan sign
	    // prefix.
	    countView.setText("X"+ userOrder.getCount());
	    typeView.setText(course.getCurseClassWayTypeName());
	}
	
	/**
	 * 绑定课程订单数据
	 * @param myOrderPageListInfo
	 */
    private void bindOrderData(MyOrderPageListInfo myOrderPageListInfo) {
    	// Unlike bindCourseData, this path takes the avatar and teacher name from the order object
    	// itself, and it sets the teacher name with no label prefix.
    	imageLoader.display(myOrderPageListInfo.getTeacherHeadImage(),avatarView);
    	courseNameView.setText(myOrderPageListInfo.getOrderName());
    	priceView.setText("￥"+myOrderPageListInfo.getCoursePrice());
    	teacherNameView.setText(myOrderPageListInfo.getTeacherName());
    	countView.setText("X"+myOrderPageListInfo.getCount());
    	typeView.setText(myOrderPageListInfo.getCurseClassWayTypeName());
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Yes sets commentStar to 0 and no sets it to 1. Losing focus only restores the background
		// and leaves commentStar alone, so the last button to gain focus wins; focusing yes and
		// then no ends with 1.
		if (v == yesButton) {
			if (hasFocus) {
				commentStar = 0;
				yesButton.setBackgroundResource(R.drawable.dingke_pressed);
			} else {
				yesButton.setBackgroundResource(R.drawable.rou_rect_red);
			}
		} else if (v == noButton) {
			if (hasFocus) {
				commentStar = 1;
				noButton.setBackgroundResource(R.drawable.dingke_pressed);
			} else {
				noButton.setBackgroundResource(R.drawable.rou_rect_red);
			}
		}
	}

}
