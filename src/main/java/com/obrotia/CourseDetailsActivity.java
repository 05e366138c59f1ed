/*
 * Shows one course's details and the first page of its comments. onCreate wires the views,
 * attaches an adapter over the comments list, then reads a CoursePageListInfo from the nested
 * "bundle" extra. Binding that course records courseId and starts the comment request, so comments
 * are only requested once a course is found. handleCommentsResponse parses replies and appends
 * them to the same list the adapter was given. The order button passes the whole course to
 * ChooseClassActivity; the more-comments button passes only courseId to MoreCommentActivity.
 */
package com.obrotia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.adapter.CourseCommentAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.CourseComment;
import com.obrotia.pojo.CoursePageListInfo;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程详情界面
 */
public class CourseDetailsActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * titlebar
	 */
	private ToolbarTopFirstView toolbar;
	/**
	 * 课程名
	 */
	private TextView courseNameView;
	/**
	 * 老师名
	 */
	private TextView teacherNameView;
	/**
	 * 课程简介
	 */
	private TextView introductionView;
	/**
	 * 适合人群
	 */
	private TextView suitsCrowdView;
	/**
	 * 授课方法
	 */
	private TextView teachingMethodView;
	/**
	 * 课程价格
	 */
	private TextView priceView;
	/**
	 * 上课方式
	 */
	private TextView wayOfClassView;
	/**
	 * 上课地址
	 */
	private TextView addressView;
	/**
	 * 立即预订
	 */
	private Button placeOrderButton;
	/**
	 * 课程评论
	 */
	private ListView commentListView;
	/**
	 * 更多评论
	 */
	private Button moreCommentButton;

	/**
	 * 上课方式
	 */
	private String classWayName;
	/**
	 * 课程单价
	 */
	private double price;
	/**
	 * 课程单位
	 */
	private String courseUnit;
	
	/**
	 * 课程Id
	 */
	private String courseId;
	
	/**
	 * 课程评论Adapter
	 */
	private CourseCommentAdapter commentAdapter;
	/**
	 * 滚动条
	 */
	private ScrollView scrollView;
	
	/**
	 * Bundle对象
	 */
	private Bundle extrasBundle = null;
	/**
	 * 课程评论列表集合
	 */
	private List<CourseComment> comments = new ArrayList<CourseComment>();
	/**
	 * 课程对象
	 */
	private CoursePageListInfo courseInfo = null;
	/**
	 * 授课类型汉字表示
	 */
	private String teachingTypeText = "";
	
	@Override
	public void onClick(View v) {
		if (v == toolbar.getBackView()) {
			finish();
		} else if (v == placeOrderButton) {
			Intent intent = new Intent(CourseDetailsActivity.this,ChooseClassActivity.class);
			Bundle bundle = new Bundle();
			// The course goes under "obj" in a nested bundle exactly as it was read from the
			// intent; it is null if the intent held no course.
			bundle.putSerializable("obj", courseInfo);
			intent.putExtra("bundle", bundle);
			startActivity(intent);
		} else if (v == moreCommentButton) {
			Intent intent = new Intent(CourseDetailsActivity.this,MoreCommentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("courseId", courseId);
			bundle.putString("type", "type_adapter");
			intent.putExtra("bundle", bundle);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_details);
		initViews();
		// setupCommentList must run before loadCourseFromIntent, because binding a course starts
		// the comment request, and handleCommentsResponse calls notifyDataSetChanged on
		// commentAdapter.
		setupCommentList();
		loadCourseFromIntent();
	}

	/**
	 * 设置课程评论列表
	 */
	private void setupCommentList() {
		// The same comments field is passed in; handleCommentsResponse adds to that list and then
		// notifies the adapter.
		commentAdapter = new CourseCommentAdapter(this, comments); 
		commentListView.setAdapter(commentAdapter);
	}
	
	/**
	 * 绑定课程详细信息
	 * @param course 课程数据对象
	 */
	@SuppressWarnings("deprecation")
	private void bindCourse(CoursePageListInfo course) {
		courseId = course.getCourseId();
		courseNameView.setText(course.getCourseName());
		teacherNameView.setText(course.getPublishUserName());
		// The course text is rendered as HTML. The single-argument Html.fromHtml is deprecated,
		// which is why the warning is suppressed on this method.
		introductionView.setText(Html.fromHtml(course.getCourseContext()));
		suitsCrowdView.setText(course.getSuitPeople());
		// Only "online", "oneTOne" and "oneTAll" map to a label; any other value keeps the
		// previous teachingTypeText, which starts out empty.
		if(course.getTeachingType().equals("online")){
			teachingTypeText = "在线视频";
		}else if(course.getTeachingType().equals("oneTOne")){
			teachingTypeText = "线下一对一";
		}else if(course.getTeachingType().equals("oneTAll")){
			teachingTypeText = "线下一对多";
		}
		teachingMethodView.setText(teachingTypeText);
		price = course.getCoursePrice();
		// The double is concatenated as-is, so a price of 120.0 shows as ￥120.0.
		priceView.setText("￥"+ price);
		classWayName = course.getCurseClassWayTypeName();
		wayOfClassView.setText(classWayName);
		addressView.setText(course.getCourseAddress());
		courseUnit = course.getCourseUnit();
		// Comments are requested only after courseId is set above, since the request sends it.
		loadComments();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
		toolbar.getTitleView().setText("课程详情");
		toolbar.getBackView().setOnClickListener(this);
		toolbar.getCommitView().setVisibility(View.INVISIBLE);
		
		scrollView = (ScrollView) findViewById(R.id.sv);
		scrollView.smoothScrollTo(0, 0);
		
		courseNameView = (TextView) findViewById(R.id.tv_class_name);
		teacherNameView = (TextView) findViewById(R.id.tv_teacher_name);
		introductionView = (TextView) findViewById(R.id.tv_course_introduction);
		suitsCrowdView = (TextView) findViewById(R.id.tv_suits_the_crowd);
		teachingMethodView = (TextView) findViewById(R.id.tv_teaching_methods);
		priceView = (TextView) findViewById(R.id.tv_course_price);
		wayOfClassView = (TextView) findViewById(R.id.tv_way_of_class);
		addressView = (TextView) findViewById(R.id.tv_address);
		placeOrderButton = (Button) findViewById(R.id.btn_place_order);
		placeOrderButton.setOnClickListener(this);
		commentListView = (ListView) findViewById(R.id.lv_course_comment);
		moreCommentButton = (Button) findViewById(R.id.btn_more_comment);
		moreCommentButton.setOnClickListener(this);
	}

	/**
	 * 加载Intent数据
	 */
	private void loadCourseFromIntent() {
		try{
		extrasBundle = getIntent().getBundleExtra("bundle");
		if(extrasBundle != null){
			// The course is read from the key "teacher_detail_course_page_info" inside the nested
			// bundle.
			courseInfo = (CoursePageListInfo) extrasBundle.getSerializable("teacher_detail_course_page_info");
			if(courseInfo != null){
				bindCourse(courseInfo);
			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
		
	/**
	 * 加载课程评论
	 */
	private void loadComments() {
		if(!isNetworkAvailable()){
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
		}else{
			showLoadingDialog();
			Map<String,String> params = new HashMap<String, String>();
			params.put("courseId", courseId);//课程ID
			// Only the first page of comments is requested here.
			params.put("currentPage", String.valueOf(1));//当前页
			if (!TextUtils.isEmpty("http://203.0.113.10//course/queryCourseComment.do")){
				SessionStringRequest request = new SessionStringRequest(
					Request.Method.POST, "http://203.0.113.10//course/queryCourseComment.do", params, null);
				CourseDetailsListener listener = new CourseDetailsListener(this,request);
				request.addHeader("Accept-Encoding", "*");
				request.setListener(listener);
				request.sendIfConnected(this);
			}
		}
	}

	/**
	 * 处理课程评论信息
	 * @param content json字符串
	 */
	protected void handleCommentsResponse(String content) {
		try{
			BaseResponse baseResponse = JSON.parseObject(content, BaseResponse.class);
				// On code "0", data is a JSON string whose "resultData" array holds the comments.
				// A missing data field or array is ignored, an empty list leaves the view
				// untouched, and any other code shows the server's message.
				if (baseResponse.getCode() != null && baseResponse.getCode().equals("0")) {
					if (baseResponse.getData() != null) {
						JSONObject resultJson = new JSONObject(baseResponse.getData());
						JSONArray jrr = resultJson.optJSONArray("resultData");
						if (jrr != null) {
							List<CourseComment> list = JSON.parseArray(jrr.toString(), CourseComment.class);
							if(!list.isEmpty()){
							    comments.addAll(list);
								commentAdapter.notifyDataSetChanged();
							}
						}
					} 
				} else {
					Toast.makeText(this, baseResponse.getMessage(), Toast.LENGTH_LONG).show();
				}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
