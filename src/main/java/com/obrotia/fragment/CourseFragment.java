/*
 * Shows a teacher's course schedule, course list and course comments in three list views on the
 * teacher details screen, with buttons that open fuller lists. onCreateView inflates the layout
 * and captures the hosting TeacherDetailsActivity. onActivityCreated then finds the views, binds
 * adapters to three lists owned by this fragment, and starts three separate page-1 requests keyed
 * by TeacherDetailsActivity.teacherUserId. Each request gets its own listener holding this
 * fragment. The on...Loaded handlers parse a raw reply, append any rows to the matching list and
 * notify its adapter, so the adapters must exist before any reply arrives.
 */
package com.obrotia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrotia.MoreCommentActivity;
import com.obrotia.MoreCourseActivity;
import com.obrotia.MoreCourseArrangementActivity;
import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.TeacherDetailsActivity;
import com.obrotia.adapter.CourseArrangementAdapter;
import com.obrotia.adapter.CourseCommentAdapter;
import com.obrotia.adapter.CoursePageListAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.CourseComment;
import com.obrotia.pojo.CourseArrangmentListInfo;
import com.obrotia.pojo.CoursePageListInfo;
import com.obrotia.utils.StatusConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 老师详情-课程Fragment
 */
public class CourseFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Set in onCreateView; initViews looks up every widget in it, so it must be set before
	 * onActivityCreated runs.
	 */
	private View rootView;
	private ListView arrangementListView,courseListView,commentListView;
	private Button moreArrangementButton,moreCourseButton,moreCommentButton;
	private CourseArrangementAdapter arrangementAdapter;
	private CoursePageListAdapter courseAdapter;
	private CourseCommentAdapter commentAdapter;
	private MyApplication app;
	/**
	 * Set by casting getActivity() in onCreateView, so this fragment only works inside
	 * TeacherDetailsActivity; it is the Context for the adapters, toasts and error dialogs.
	 */
	TeacherDetailsActivity teacherActivity;
	/**
	 * The three lists are handed by reference to their adapters; the response handlers only append
	 * to them and never clear them.
	 */
	private List<CourseArrangmentListInfo> arrangements=new ArrayList<CourseArrangmentListInfo>();
	private List<CoursePageListInfo>  courses=new ArrayList<CoursePageListInfo>();
	private List<CourseComment> comments=new ArrayList<CourseComment>();

	/**
	 * 初始化基本控件
	 */
	private void initViews() {
		arrangementListView= (ListView)rootView.findViewById(R.id.lv_course_arrangement);
		courseListView= (ListView)rootView.findViewById(R.id.lv_course);
		 moreArrangementButton=(Button)rootView.findViewById(R.id.btn_more_arrangement_course);
		 moreArrangementButton.setOnClickListener(this);
		 moreCourseButton=(Button)rootView.findViewById(R.id.btn_more_course);
		 moreCourseButton.setOnClickListener(this);
		 moreCommentButton=(Button)rootView.findViewById(R.id.btn_more_comment);
		 moreCommentButton.setOnClickListener(this);
		 commentListView=(ListView) rootView.findViewById(R.id.lv_course_comment);
		 // The load methods read the session id through app, so initViews must run before
		 // initData.
		 app = (MyApplication) teacherActivity.getApplication();
	}

	/**
	 * Adapters are bound first, so the three handlers always have an adapter to notify when their
	 * rows arrive.
	 */
	private void initData() {
		initAdapters();
		loadArrangements();
		loadCourses();
		loadComments();
	}

	private void initAdapters() {
		arrangementAdapter=new CourseArrangementAdapter(teacherActivity, arrangements);
		arrangementListView.setAdapter(arrangementAdapter);
		courseAdapter=new CoursePageListAdapter(teacherActivity, courses);
		courseListView.setAdapter(courseAdapter);
		commentAdapter= new CourseCommentAdapter(teacherActivity, comments);
		commentListView.setAdapter(commentAdapter);
	}
	
	/**
	 * 加载课程安排
	 */
	private void loadArrangements(){
		// Only the schedule load checks the network itself: when offline it toasts and sends
		// nothing. The course and comment loads rely on sendIfConnected alone.
		if (!teacherActivity.isNetworkAvailable()) {
			Toast.makeText(teacherActivity,
					R.string.network_unavailable, Toast.LENGTH_LONG).show();
			return;
		}else{
			showLoadingDialog();
			Map<String,String> params=new HashMap<>();
				// teacherUserId is a static on TeacherDetailsActivity, so it must be set before
				// this fragment loads; only page 1 is ever requested here.
				params.put("publishUserId", TeacherDetailsActivity.teacherUserId);
				params.put("currentPage", String.valueOf(1));
			String url="http://203.0.113.10/"+"/course/queryTeacherHomeCourseSchedule.do";
			if (TextUtils.isEmpty(url))
				return;
		
			SessionStringRequest request = new SessionStringRequest(1, url,
					params, null);
			CourseSecondaryListener courseSecondaryListener=new CourseSecondaryListener(this,request);
			request.addHeader("Accept-Encoding" , "*");
			request.setListener(courseSecondaryListener);
			// Attaches the logged-in user's session id, so getUserInfo() must be non-null when
			// this runs.
			request.setSessionId(app.getUserInfo().getSessionId());
			request.sendIfConnected(getActivity());
		}
		
	}
	/**
	 * 加载课程页列表
	 */
	private void loadCourses(){
		Map<String,String> params=new HashMap<>();
			params.put("publishUserId", TeacherDetailsActivity.teacherUserId);
			params.put("currentPage", String.valueOf(1));
		
		String url="http://203.0.113.10/"+"/course/queryCoursePage.do";
		if (TextUtils.isEmpty(url))
			return;
		SessionStringRequest request = new SessionStringRequest(1, url,
				params, null);
		CourseLoadListener courseLoadListener=new CourseLoadListener(this,request);
		request.addHeader("Accept-Encoding" , "*");
		request.setListener(courseLoadListener);
		request.setSessionId(app.getUserInfo().getSessionId());
		request.sendIfConnected(getActivity());
		
	}
	/**
	 * 加载评论列表
	 */
	private void loadComments(){
		Map<String,String> params=new HashMap<>();
			params.put("coursePublishUserId", TeacherDetailsActivity.teacherUserId);
			params.put("currentPage", String.valueOf(1));
		
		String url= "http://203.0.113.10/"+"/course/queryCoursePublisherComment.do";
		if (TextUtils.isEmpty(url))
			return;
		SessionStringRequest request = new SessionStringRequest(1, url,
				params, null);
		CourseDetailListener courseDetailListener
				=new CourseDetailListener(this,	request);
		request.addHeader("Accept-Encoding" , "*");
		request.setListener(courseDetailListener);
		request.setSessionId(app.getUserInfo().getSessionId());
		request.sendIfConnected(getActivity());  
		
	}

	/**
	 * Parses the envelope with fastjson, re-reads data as an org.json object to find resultData,
	 * then converts that array into CoursePageListInfo rows. Only code "0" is acted on. A null
	 * data, a missing resultData or an empty array leaves the list as it was. Any exception is
	 * printed and swallowed. Example: data {"resultData":[{..},{..}]} appends two rows and
	 * refreshes the course list.
	 */
	protected void onCoursesLoaded(String result) {
		try {
			BaseResponse baseResponse = JSON.parseObject(result,
					BaseResponse.class);
			if (baseResponse.getCode() != null
					&& baseResponse.getCode().equals("0")) {
				if (baseResponse.getData() != null) {
					JSONObject json = new JSONObject(
							baseResponse.getData());

					JSONArray array = json.optJSONArray("resultData");
					if (array != null) {
						List<CoursePageListInfo> list = JSON
								.parseArray(array.toString(),
										CoursePageListInfo.class);
						if (!list.isEmpty()) {
							courses.addAll(list);
							courseAdapter.notifyDataSetChanged();
						}
					}
				}
				
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Same parsing as onCoursesLoaded, for arrangement rows, but other codes are handled too:
	 * CODE_INVALID_SESSION shows the not-logged-in dialog, CODE_SESSION_TIMEOUT shows the
	 * login-timeout dialog, and any other code toasts the server's message.
	 */
	protected void onArrangementsLoaded(String result) {
		try {
			BaseResponse baseResponse = JSON.parseObject(result,
					BaseResponse.class);
			if (baseResponse.getCode() != null
					&& baseResponse.getCode().equals("0")) {
				if (baseResponse.getData() != null) {
					JSONObject json = new JSONObject(
							baseResponse.getData());
					JSONArray array = json.optJSONArray("resultData");
					if (array != null) {
						List<CourseArrangmentListInfo> list = JSON
								.parseArray(array.toString(),
										CourseArrangmentListInfo.class);
						if (!list.isEmpty()) {
							arrangements.addAll(list);
							arrangementAdapter.notifyDataSetChanged();
						}
					}
				}
				
			} else if (baseResponse.getCode().equals(
					StatusConstants.CODE_INVALID_SESSION)) {// 未登录状态
				teacherActivity
						.showErrorDialog(teacherActivity, StatusConstants.MSG_NOT_LOGGED_IN);

			} else if (baseResponse.getCode().equals(
					StatusConstants.CODE_SESSION_TIMEOUT)) {// session失效状态
				teacherActivity
						.showErrorDialog(teacherActivity, StatusConstants.MSG_LOGIN_TIMEOUT);
			} else {
				Toast.makeText(teacherActivity,
						baseResponse.getMessage(), Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Mirrors onArrangementsLoaded for CourseComment rows, with the same session dialogs and the
	 * same message toast for other codes.
	 */
	protected void onCommentsLoaded(String result) {
		try {
			BaseResponse baseResponse = JSON.parseObject(result,
					BaseResponse.class);
			if (baseResponse.getCode() != null
					&& baseResponse.getCode().equals("0")) {
				if (baseResponse.getData() != null) {
					JSONObject json = new JSONObject(
							baseResponse.getData());

					JSONArray array = json.optJSONArray("resultData");
					if (array != null) {
						List<CourseComment> list = JSON
								.parseArray(array.toString(),
										CourseComment.class);
						if (!list.isEmpty()) {
							comments.addAll(list);
							commentAdapter.notifyDataSetChanged();
						}
					}
				}
				
			} else if (baseResponse.getCode().equals(
					StatusConstants.CODE_INVALID_SESSION)) {// 未登录状态
				teacherActivity
						.showErrorDialog(teacherActivity, StatusConstants.MSG_NOT_LOGGED_IN);

			} else if (baseResponse.getCode().equals(
					StatusConstants.CODE_SESSION_TIMEOUT)) {// session失效状态
				teacherActivity
						.showErrorDialog(teacherActivity, StatusConstants.MSG_LOGIN_TIMEOUT);
			} else {
				Toast.makeText(teacherActivity,
						baseResponse.getMessage(), Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Views are wired here, after the activity exists. initViews must come before initData because
	 * the loads read app and the adapters need the list views.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initData();
	}

	/**
	 * Buttons are matched by identity against the fields set in initViews. The two list buttons
	 * open their screens through startActivityWithSlide with no extras. The comment button instead
	 * sends a nested Bundle under "bundle" with type "type_activity".
	 */
	@Override
	public void onClick(View v) {
		if (v==moreArrangementButton) {
			teacherActivity.startActivityWithSlide(teacherActivity, MoreCourseArrangementActivity.class);
		}else if(v==moreCourseButton){
			teacherActivity.startActivityWithSlide(teacherActivity, MoreCourseActivity.class);
		}else if(v==moreCommentButton){
			Intent intent = new Intent(teacherActivity, MoreCommentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("type", "type_activity");
			intent.putExtra("bundle", bundle);
			startActivity(intent);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.teacher_details_course_fragment, container, false);
		// Captured here so initViews can use it.
		teacherActivity = (TeacherDetailsActivity) getActivity();
		
		return rootView;
	}

}
