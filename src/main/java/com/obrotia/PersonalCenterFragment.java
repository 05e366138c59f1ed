/*
 * Displays the signed-in user's profile and a menu of account screens, with one button that signs
 * out or leads to the login screen. When the activity is created, the views are bound, a broadcast
 * receiver is registered, the session is checked and the user's details are requested from the
 * server. The loggedOut flag is set by the session check, by session error codes and after a
 * successful sign-out, and it decides what the bottom button does. Profile replies update both the
 * views and the application's shared UserInfo, and a successful sign-out clears that UserInfo.
 */
package com.obrotia;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.fragment.library.BaseFragment;
import com.obrotia.image.ImageLoader2;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.UserDetail;
import com.obrotia.pojo.UserInfo;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.StatusConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private ImageLoader2 fullScreenImageLoader;
	private MyApplication app;
	
	private ScrollView scrollView;
	private ImageView avatarView;
	private TextView nameView, signatureView;
	private LinearLayout basicInfoLayout, teachingInfoLayout, courseLayout, orderLayout,
			albumLayout, aboutLayout;
	Button logoutButton;
	// 为 true 时按钮用于登录(当前未登录)
	boolean loggedOut = false;
	/**
	 * Registered for the login-success and user-info-updated actions; the same instance is later
	 * unregistered in onDestroy.
	 */
	private LoginStateReceiver loginReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates the layout; views are bound later in initViews, because that needs the
		// activity and the application.
		rootView = inflater.inflate(R.layout.personal_center, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must come first: initViews sets app and logoutButton, which the session check and the
		// detail request both use.
		initViews();
		registerLoginReceiver();
		// 检查登录状态
		checkLoginState();
		loadUserDetail();
	}
	
	/**
	 * @fun 未登录时, 把按钮改为"登录"
	 */
	private void checkLoginState() {
		// A null or empty session id puts the button into login mode; a non-empty id leaves it as
		// it was.
		if (app.getUserInfo().getSessionId()==null || app.getUserInfo().getSessionId().equals("")) {
			logoutButton.setText("登录");
			loggedOut = true;
		}
	}
	/**
	 * 把数据显示在界面上
	 * userDetail   个人详情
	 * */
	private void updateUserViews(UserDetail userDetail) {
		// 加载图片
		fullScreenImageLoader.display(userDetail.getUserHeadImageUrl(), avatarView);
		// Shows the server values and also writes them into the shared UserInfo, so other screens
		// that read it see the latest name, avatar and signature.
		nameView.setText(userDetail.getRealName());
		signatureView.setText(userDetail.getPersonalitySignature());
		UserInfo userInfo = app.getUserInfo();
		userInfo.setRealName(userDetail.getRealName());
		userInfo.setUserHeadImageUrl(userDetail.getUserHeadImageUrl());
		userInfo.setSignature(userDetail.getPersonalitySignature());
	}

	private void registerLoginReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_login_success");
		filter.addAction("action_update_user_info_success");
		// 视图重建时换下上一个接收器, 不重复注册
		if (loginReceiver != null) {
			// Avoids two receivers for the same fragment if registration runs again before
			// onDestroy.
			getActivity().unregisterReceiver(loginReceiver);
		}
		loginReceiver = new LoginStateReceiver(this);
		getActivity().registerReceiver(loginReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the receiver last assigned is unregistered, matching the one-at-a-time rule in
		// registerLoginReceiver.
		if (loginReceiver != null) {
			getActivity().unregisterReceiver(loginReceiver);
		}
	}

	final void loadUserDetail() {
		// With no network, a toast is shown and no loading dialog is opened.
		if (!((BaseFragmentActivity) getActivity()).isNetworkAvailable()) {
			Toast.makeText(getActivity(), R.string.network_unavailable, Toast.LENGTH_LONG).show();
			return;
		}
		// 显示加载框
		showLoadingDialog();

		String url = "http://203.0.113.10//user/queryCurrentUserDetail.do";
		Map<String, String> params = new HashMap<String, String>();
		// Sends the current user id together with the session id set below; the reply is handled
		// through PersonalCenterInitListener.
		params.put("userId", app.getCurrentUserId());
		if(TextUtils.isEmpty(url)){
			return;
		}
		SessionStringRequest request = new SessionStringRequest(Request.Method.POST, url, params, null);
		PersonalCenterInitListener personalCenterInitListener = new PersonalCenterInitListener(this, request);
		request.addHeader("Accept-Encoding", "*");
		request.setListener(personalCenterInitListener);
		String sessionId = app.getUserInfo().getSessionId();
		request.setSessionId(sessionId);
		request.sendIfConnected(getActivity());
	}

	private void initViews() {
		// app must be assigned here, before any code that reads the session.
		fullScreenImageLoader = MyApplication.getFullScreenImageLoader(getActivity());
		app = ((MyApplication) (getActivity().getApplication()));
		scrollView = (ScrollView)rootView.findViewById(R.id.sv);
		// Scrolls back to the top each time the views are bound.
		scrollView.smoothScrollTo(0, 0);

		avatarView = (ImageView) rootView.findViewById(R.id.iv_user_avatar);
		nameView = (TextView) rootView.findViewById(R.id.tv_user_name);
		signatureView = (TextView) rootView.findViewById(R.id.tv_personalized_signature);

		basicInfoLayout = (LinearLayout) rootView.findViewById(R.id.layout_my_basic_info);
		basicInfoLayout.setOnClickListener(this);

		teachingInfoLayout = (LinearLayout) rootView.findViewById(R.id.layout_my_teaching_info);
		teachingInfoLayout.setOnClickListener(this);

		courseLayout = (LinearLayout) rootView.findViewById(R.id.layout_my_course_management);
		courseLayout.setOnClickListener(this);

		orderLayout = (LinearLayout) rootView.findViewById(R.id.layout_my_order);
		orderLayout.setOnClickListener(this);

		albumLayout = (LinearLayout) rootView.findViewById(R.id.layout_my_photo_album);
		albumLayout.setOnClickListener(this);

		aboutLayout = (LinearLayout) rootView.findViewById(R.id.layout_my_about_us);
		aboutLayout.setOnClickListener(this);

		logoutButton = (Button) rootView.findViewById(R.id.btn_logout);
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == basicInfoLayout) {
			// Every entry except "about us" requires a non-empty session id and shows the
			// not-logged-in dialog otherwise.
			if (app.getUserInfo().getSessionId() == null || app.getUserInfo().getSessionId().equals("")) {
				((BaseFragmentActivity) getActivity()).showErrorDialog(getActivity(), StatusConstants.MSG_NOT_LOGGED_IN);
				return;
			}
			((BaseFragmentActivity) getActivity()).startActivityWithSlide(getActivity(), RegisterDetailedInformationActivity.class);
		} else if (v == teachingInfoLayout) {
			if (app.getUserInfo().getSessionId() == null || app.getUserInfo().getSessionId().equals("")) {
				((BaseFragmentActivity) getActivity()).showErrorDialog(getActivity(), StatusConstants.MSG_NOT_LOGGED_IN);
				return;
			}
			((BaseFragmentActivity) getActivity()).startActivityWithSlide(getActivity(), MyTeachingInfoActivity.class);
		} else if (v == courseLayout) {
			if (app.getUserInfo().getSessionId() == null || app.getUserInfo().getSessionId().equals("")) {
				((BaseFragmentActivity) getActivity()).showErrorDialog(getActivity(), StatusConstants.MSG_NOT_LOGGED_IN);
				return;
			}
			((BaseFragmentActivity) getActivity()).startActivityWithSlide(getActivity(), MyCourseManagementActivity.class);
		} else if (v == orderLayout) {
			if (app.getUserInfo().getSessionId() == null || app.getUserInfo().getSessionId().equals("")) {
				((BaseFragmentActivity) getActivity()).showErrorDialog(getActivity(), StatusConstants.MSG_NOT_LOGGED_IN);
				return;
			}
			((BaseFragmentActivity) getActivity()).startActivityWithSlide(getActivity(), MyOrderActivity.class);
		} else if (v == albumLayout) {
			if (app.getUserInfo().getSessionId() == null || app.getUserInfo().getSessionId().equals("")) {
				((BaseFragmentActivity) getActivity()).showErrorDialog(getActivity(), StatusConstants.MSG_NOT_LOGGED_IN);
				return;
			}
			((BaseFragmentActivity) getActivity()).startActivityWithSlide(getActivity(), MyAlbumActivity.class);
		} else if (v == aboutLayout) {
			((BaseFragmentActivity) getActivity()).startActivityWithSlide(getActivity(), AboutUsActivity.class);
		} else if (v == logoutButton) {
			// In login mode the button opens AccountActivity; otherwise it asks the server to sign
			// out.
			if (loggedOut) {
				((BaseFragmentActivity) getActivity()).startActivityWithSlide(getActivity(), AccountActivity.class);
			} else {
				logout();
			}
		}
	}

	/**
	 * @fun 退出登录
	 * */
	private void logout() {
		// Unlike loadUserDetail, no network check is made here before the loading dialog is shown.
		this.showLoadingDialog();

		String url = "http://203.0.113.10//user/loginOut.do";
		if(TextUtils.isEmpty(url)){
			return;
		}
		// Sends no form parameters; only the session id identifies what to sign out.
		SessionStringRequest request = new SessionStringRequest(Request.Method.POST, url, null, null);
		PersonalCenterLogoutListener logoutListener = new PersonalCenterLogoutListener(this, request);
		request.addHeader("Accept-Encoding", "*");
		request.setListener(logoutListener);
		String sessionId = app.getUserInfo().getSessionId();
		request.setSessionId(sessionId);
		request.sendIfConnected(getActivity());
	}
	
	/**
	 * @fun 界面显示数据全部空置
	 * */
	private void resetUserViews() {
		// Called after a successful sign-out; it clears the display and labels the button for
		// signing in again.
		avatarView.setImageResource(R.drawable.ic_launcher);
		nameView.setText("");
		signatureView.setText("");
		logoutButton.setText("重新登录");
		loggedOut = true;
	}

	/**
	 * @fun 设为登录前状态(退出登录)
	 * */
	private void setLoggedOutState() {
		// Used on session errors: only the button label and flag change, and the stale profile
		// stays on screen.
		logoutButton.setText("登录");
		loggedOut = true;
	}

	protected void handleUserDetailResponse(String userDetailJson) {
		//填充数据
		try {
			// The data field holds a JSON object string whose "userDetail" member is the profile;
			// if that member is absent the method returns quietly.
			BaseResponse baseResponse = JSON.parseObject(userDetailJson, BaseResponse.class);
			String code = baseResponse.getCode();
			
			if (code != null && code.equals("0")) {
				if (baseResponse.getData() != null) {
					JSONObject responseDataObject = new JSONObject(baseResponse.getData());
					JSONObject userDetailObject = responseDataObject.optJSONObject("userDetail");
					if(userDetailObject == null){
						return;
					}
					UserDetail userDetail = JSON.parseObject(userDetailObject.toString(), UserDetail.class);
					if (userDetail != null) {
						updateUserViews(userDetail);
					}
				}
			} else {
				// Either session code shows a dialog and switches the button to login mode; other
				// codes only show the server's message.
				if(code.equals(StatusConstants.CODE_INVALID_SESSION)){
					((BaseFragmentActivity) getActivity()).showErrorDialog(getActivity(), StatusConstants.MSG_NOT_LOGGED_IN);
					setLoggedOutState();
					return;
				}else if(code.equals(StatusConstants.CODE_SESSION_TIMEOUT)){
					((BaseFragmentActivity) getActivity()).showErrorDialog(getActivity(), StatusConstants.MSG_LOGIN_TIMEOUT);
					setLoggedOutState();
					return;
				}
				String errorMessage = baseResponse.getMessage();
				Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void handleLogoutResponse(String logoutJson) {
		// 根据返回码处理退出状态
		try {
			// Code "0" clears the stored user info and resets the views; session error codes show
			// a dialog but leave the button state unchanged.
			BaseResponse baseResponse = JSON.parseObject(logoutJson, BaseResponse.class);
			String code = baseResponse.getCode();
			if (code != null && code.equals("0")) {
				Toast.makeText(getActivity(), "退出成功！", Toast.LENGTH_LONG).show();
				if (app.getUserInfo() != null) {
					app.clearUserInfo();
				}
				resetUserViews();
			} else {
				if(code.equals(StatusConstants.CODE_INVALID_SESSION)){
					((BaseFragmentActivity) getActivity()).showErrorDialog(getActivity(), StatusConstants.MSG_NOT_LOGGED_IN);
					return;
				}else if(code.equals(StatusConstants.CODE_SESSION_TIMEOUT)){
					((BaseFragmentActivity) getActivity()).showErrorDialog(getActivity(), StatusConstants.MSG_LOGIN_TIMEOUT);
					return;
				}
				String errorMessage = baseResponse.getMessage();
				Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
