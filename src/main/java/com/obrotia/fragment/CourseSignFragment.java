/*
 * Lets a teacher sign attendance for one day's courses, shown in a grid, either item by item or
 * all at once. onActivityCreated reads the day's UserCourseInfo list and the course name from the
 * arguments, and collects every schedule id into courseIds. It then builds the grid adapter and
 * binds the sign-all and item click listeners, each given this fragment. showConfirmDialog opens a
 * popup whose confirm listener receives the schedule id, the success text and the popup.
 * signCourse posts an id with the user's session and records it in signingIds.
 */
package com.obrotia.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.adapter.SignGridAdapter;
import com.obrotia.fragment.library.BaseFragment;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.UserCourseInfo;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 老师签到界面
 */
public class CourseSignFragment extends BaseFragment {
	ToolbarTopFirstView toolbar;
	String courseName = "";
	List<UserCourseInfo> dayCourses = null;
	private GridView gridView;
	SignGridAdapter signAdapter;
	private TextView signAllView;
	MyApplication app;
	/**
	 * Built in onActivityCreated as each schedule id followed by a comma, so ids 7 and 9 give
	 * "7,9," with the trailing comma kept.
	 */
	StringBuffer courseIds;
	/**
	 * Overwritten on every signCourse call with the exact id string that call sends.
	 */
	String signingIds;// 正在签到的课程计划ID，多个以逗号分隔
	String confirmSignMessage = "是否确定签到？";
	String confirmAllSignMessage = "是否确定对所有学生签到？";
	String signSuccessMessage = "签到成功";
	String oneKeySignSuccessMessage = "一键签到成功";
	

	private void initViews() {
		toolbar = (ToolbarTopFirstView) findView(R.id.ttfv_head_sign);
		toolbar.getBackViewlay().setVisibility(View.VISIBLE);
		toolbar.getCommitView().setVisibility(View.INVISIBLE);
		gridView = (GridView) findView(R.id.gv_teacher_course_sign);
		signAllView = (TextView) findView(R.id.tv_sign_all);
		app = getApp();
		courseIds = new StringBuffer();
		toolbar.getBackView().setOnClickListener(new CourseSignBackClickListener(this));
	}

	 /**
	  * Sends one courseScheduleId parameter, which per signingIds may hold several ids joined by
	  * commas. The message goes to CourseSignRequestListener together with the request, and the
	  * session id comes from the current user info.
	  */
	 void signCourse(String courseScheduleId, String message) {
		signingIds = courseScheduleId;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("courseScheduleId", courseScheduleId);
		SessionStringRequest courseSignRequest = new SessionStringRequest(
				1, "http://203.0.113.10/" + "/course/teacherSign.do", paramMap, null);
		CourseSignRequestListener courseSignRequestListener = new CourseSignRequestListener(this,
				courseSignRequest, message);
		courseSignRequest.addHeader("Accept-Encoding", "*");
		courseSignRequest.setListener(courseSignRequestListener);
		courseSignRequest.setSessionId(app.getUserInfo().getSessionId());
		courseSignRequest.sendIfConnected(getActivity());
	}

	 void showConfirmDialog(String message, String courseScheduleId, String successMessage) {
		// The popup is the screen width minus 100 pixels; for example, a 1080-pixel-wide display
		// gives 980.
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth() - 100;
		// 设置程序灰处理
		final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		// Dims the whole activity window to 70% opacity while the popup is showing;
		// CourseSignPopupDismissListener receives this fragment when the popup closes.
		params.alpha = 0.7f;
		getActivity().getWindow().setAttributes(params);
		// ================基本布局绑定===================
		View myView = getActivity().getLayoutInflater().inflate(R.layout.mydialog, null);
		final PopupWindow pop = new PopupWindow(myView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		TextView positiveButton = (TextView) myView.findViewById(R.id.tv_positiveButton);
		TextView negativeButton = (TextView) myView.findViewById(R.id.tv_negativeButton);
		TextView tvSignInfo = (TextView) myView.findViewById(R.id.tv_sign_info);
		// ====================设置正文===========================
		tvSignInfo.setText(message);
		// ====================按钮监听===========================
		positiveButton.setOnClickListener(new CourseSignPopupConfirmListener(this,courseScheduleId,successMessage,pop));
		negativeButton.setOnClickListener(new CourseSignPopupCancelListener(this,pop));
		// ================inputMode=================================
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// ====================================popwindow属性===================================
		pop.setFocusable(true);
		pop.setOutsideTouchable(false);
		pop.setBackgroundDrawable(new BitmapDrawable());
		// Centered in the window that holds the grid; the dismiss listener is attached only after
		// the popup is shown.
		pop.showAtLocation(gridView, Gravity.CENTER, 0, 0);
		// ================Dismiss====================
		pop.setOnDismissListener(new CourseSignPopupDismissListener(this));
	}

	/**
	 * Broadcasts action_gone_course_sign to any registered receiver before delegating; whether the
	 * back press is consumed is decided by BaseFragment.
	 */
	@Override
	public boolean onBackPressed() {
		Intent intent = new Intent("action_gone_course_sign");
		getActivity().sendBroadcast(intent);
		return super.onBackPressed();
	}

	/**
	 * 一键签到按钮绑定事件
	 */
	 void bindSignAllClick() {
		signAllView.setOnClickListener(new CourseSignSubmitClickListener(this));
	}

	/**
	 * gridview中的每一个Icon绑定事件
	 */
	 void bindItemClick() {
		// 将每一个单独的签到按钮绑定上GridView的item点击事件
		gridView.setOnItemClickListener(new CourseSignItemClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		try {
			// Unchecked cast of the day_course argument. A missing argument or a null list throws
			// inside this block, where the exception is only printed.
			dayCourses = (List<UserCourseInfo>) getArguments().get("day_course");
			courseName = getArguments().getString("course_name");
			toolbar.getTitleView().setText(courseName);
			// Collects ids in list order; an empty day leaves courseIds empty.
			for (UserCourseInfo info : dayCourses) {
				courseIds.append(info.getCourseScheduleId() + ",");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("tage","day_course"+dayCourses.toString());
		// The adapter gets the same list instance that was read from the arguments.
		signAdapter = new SignGridAdapter(dayCourses, getActivity());
		gridView.setAdapter(signAdapter);
		// Click listeners are bound last, after the grid has its adapter.
		bindSignAllClick();
		bindItemClick();
	}

	@Override
	public void onBackStackChanged() {
		super.onBackStackChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.teacher_sign, null);
		return view;
	}
}
