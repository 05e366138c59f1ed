/*
 * Shows a teacher's or institution's profile page inside TeacherDetailsActivity. onCreateView
 * inflates the layout. onActivityCreated then binds the views and posts a session request for the
 * user whose id is in the fragment arguments. parseResponse fills the user, detail, license and
 * certificate fields, renders the detail and passes it to the activity's OnActionListener. The
 * intro row later forwards the stored lists and text to TeacherResumeActivity. The arguments
 * Bundle is read in initTitle and reused by the request and the click handler, so initViews must
 * run before loadUserDetail.
 */
package com.obrotia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.TeacherDetailsActivity;
import com.obrotia.TeacherResumeActivity;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.CertificateOrLicenseInfo;
import com.obrotia.pojo.UserDetail;
import com.obrotia.pojo.UserInfo;
import com.obrotia.utils.StatusConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：个人主页模块
 * 
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Set in onCreateView by casting getActivity(); onCreateView runs before onActivityCreated, so
	 * initViews and loadUserDetail can use it.
	 */
	TeacherDetailsActivity activity;
	/** 老师、机构简历 */
	private RelativeLayout introLayout;
	private TextView nameText;
	private TextView addressText;
	private TextView phoneText;
	private TextView applauseRateText;
	private ImageView applauseRateView;
	private TextView featureText;
	private TextView teachingConceptText;
	private TextView teachingExperienceText;
	private TextView teachingResultText;

	private View rootView;

	/**
	 * Filled only by a successful response that carries a userDetail object; stays null otherwise.
	 */
	private UserDetail userDetail = null;
	private UserInfo user = null;
	/**
	 * Both lists start empty so onClick always has a list to pass, even when the response lacked
	 * licenses or certificates or never arrived.
	 */
	private ArrayList<CertificateOrLicenseInfo> licenseList = new ArrayList<CertificateOrLicenseInfo>();
	private ArrayList<CertificateOrLicenseInfo> certificateList = new ArrayList<CertificateOrLicenseInfo>();
	/**
	 * Copied from the loaded detail for the resume screen; null until a detail has been shown.
	 */
	private String intro;
	private String profession;

	/**
	 * Assigned in initTitle; loadUserDetail and onClick read it, so they depend on initViews
	 * having run first.
	 */
	private Bundle arguments = null;
	/**
	 * Raw strings from the response data; optString yields an empty string when a key is absent.
	 * Both are only handed on to the activity callback.
	 */
	private String isCollection = null;
	private String userCollectionId = null;
	
	private MyApplication app;
	
	/**
	 * Runs inside parseResponse's try block, so an exception here (for example a null or
	 * non-numeric rate) is caught there, and the fields after the failing step are left as the
	 * layout set them.
	 */
	private void showUserDetail(UserDetail userDetail) {
		intro = userDetail.getIntro();
		profession = userDetail.getProfession();
		// The callback fires before any view of this fragment is filled.
		indexCallback.onDetailLoaded(userDetail, isCollection,userCollectionId);
		String courseCommentRate = userDetail.getCourseCommentRate();
		// The rate arrives as a fraction; e.g. "0.856" becomes 85.6 and the int cast truncates it
		// to 85.
		int applauseRate = (int) (Double.parseDouble(courseCommentRate) * 100);
		applauseRateText.setText(applauseRate + "%");
		// Chooses one of seven images by band: 0 or less, 1–20, 21–40, 41–60, 61–80, 81–99, then
		// 100 and above. For example 85 selects index_schedule_7 and 100 selects index_schedule_6.
		if (applauseRate <= 0) {
			applauseRateView.setImageResource(R.drawable.index_schedule_1);
		} else if (applauseRate <= 20) {
			applauseRateView.setImageResource(R.drawable.index_schedule_2);
		} else if (applauseRate <= 40) {
			applauseRateView.setImageResource(R.drawable.index_schedule_3);
		} else if (applauseRate <= 60) {
			applauseRateView.setImageResource(R.drawable.index_schedule_4);
		} else if (applauseRate <= 80) {
			applauseRateView.setImageResource(R.drawable.index_schedule_5);
		} else if (applauseRate < 100) {
			applauseRateView.setImageResource(R.drawable.index_schedule_7);
		} else if (applauseRate >= 100) {
			applauseRateView.setImageResource(R.drawable.index_schedule_6);
		}

		String specialty = userDetail.getSpecialty();
		// When specialty is null or empty, featureText keeps its previous text.
		if (specialty != null && !specialty.equals("")) {
			String[] specialtys = specialty.split("@");
			String result = "";
			for (int i = 0; i < specialtys.length; i++) {
				// Keeps only indexes 0–2, each followed by three spaces; e.g. "a@b@c@d" renders as
				// "a   b   c   ".
				if (i > 2) {
					break;
				}
				result += specialtys[i] + "   ";
			}
			featureText.setText(result);
		}

		phoneText.setText(userDetail.getContactInfo());
		addressText.setText(userDetail.getAddressDetail());
		teachingExperienceText.setText(userDetail.getTeachingExperience());
		teachingConceptText.setText(userDetail.getTeachingConcept());
		teachingResultText.setText(userDetail.getTeachingResults());
	}

	private void initViews() {

		applauseRateView = (ImageView) rootView
				.findViewById(R.id.iv_applause_rate);
		applauseRateText = (TextView) rootView
				.findViewById(R.id.tv_applause_rate);
		featureText = (TextView) rootView.findViewById(R.id.tv_feature);
		introLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_teacher_or_institution_intro);
		introLayout.setOnClickListener(this);
		nameText = (TextView) rootView
				.findViewById(R.id.tv_teacher_or_institution_name);
		// Must follow the nameText lookup, because initTitle writes the title into that view.
		initTitle();
		phoneText = (TextView) rootView.findViewById(R.id.tv_phone);
		addressText = (TextView) rootView.findViewById(R.id.tv_address);
		teachingExperienceText = (TextView) rootView
				.findViewById(R.id.tv_teaching_experience);
		teachingConceptText = (TextView) rootView
				.findViewById(R.id.tv_teaching_concept);
		teachingResultText = (TextView) rootView
				.findViewById(R.id.tv_teaching_result);
		// Needed by loadUserDetail for the session id.
		app = (MyApplication) activity.getApplication();
	}

	/**
	 * A missing argument throws inside the try block and is only printed. Any user type other than
	 * "teacher" or "institution" leaves the layout's title unchanged.
	 */
	private void initTitle() {
		try {
			arguments = getArguments();
			String userType = arguments.getString("teacher_detail_user_type");
			if (userType.equals("teacher")) {
				nameText.setText("老师简历");
			} else if (userType.equals("institution")) {
				nameText.setText("机构简历");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		loadUserDetail();
	}

	/**
	 * Without a network it only shows a toast and returns, before any loading dialog is shown.
	 */
	private void loadUserDetail() {
		if (!activity.isNetworkAvailable()) {
			Toast.makeText(activity, R.string.network_unavailable,
					Toast.LENGTH_LONG).show();
			return;
		}
		showLoadingDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", arguments.getString("teacher_detail_user_id"));
		String url = "http://203.0.113.10//user/queryUserDetail.do";
		if (!TextUtils.isEmpty(url)) {
			SessionStringRequest request = new SessionStringRequest(
					1, url, params, null);
			IndexRequestListener listener = new IndexRequestListener(this,
					request);
			// 添加请求头
			request.addHeader("Accept-Encoding", "*");
			request.setListener(listener);
			// Requires the application to hold a non-null UserInfo at this point.
			request.setSessionId(app.getUserInfo().getSessionId());
			request.sendIfConnected(getActivity());
		}
	}

	/**
	 * Code "0" with data updates the fields and renders. The session codes show the activity's
	 * error dialog, and any other code toasts the server message. Every exception is caught and
	 * printed, so a failed parse leaves the earlier field values in place.
	 */
	protected void parseResponse(String responseStr) {
		try {
			BaseResponse responseBase = JSON.parseObject(responseStr,
					BaseResponse.class);
			if (responseBase.getCode() != null
					&& responseBase.getCode().equals("0")) {
				if (responseBase.getData() != null) {
					JSONObject dataObject = new JSONObject(
							responseBase.getData());
					isCollection = dataObject.optString("isCollection");
					userCollectionId = dataObject.optString("userCollectionId");
					JSONObject userObject = dataObject.optJSONObject("user");
					if (userObject != null) {
						user = JSON.parseObject(userObject.toString(),
								UserInfo.class);
					}
					JSONObject userDetailObject = dataObject
							.optJSONObject("userDetail");
					// Rendering happens only when the detail object is present; the collection
					// fields above are stored either way.
					if (userDetailObject != null) {
						userDetail = JSON.parseObject(
								userDetailObject.toString(), UserDetail.class);
						showUserDetail(userDetail);
					}
					JSONArray licenseArray = dataObject
							.optJSONArray("licenses");
					// A missing array keeps the previous list, which is the empty default on first
					// load.
					if (licenseArray != null) {
						licenseList = (ArrayList<CertificateOrLicenseInfo>) JSON
								.parseArray(licenseArray.toString(),
										CertificateOrLicenseInfo.class);
					}
					JSONArray certificateArray = dataObject
							.optJSONArray("certificates");
					if (certificateArray != null) {
						certificateList = (ArrayList<CertificateOrLicenseInfo>) JSON
								.parseArray(certificateArray.toString(),
										CertificateOrLicenseInfo.class);
					}
				}
			} else if (responseBase.getCode().equals(
					StatusConstants.CODE_INVALID_SESSION)) {
				activity.showErrorDialog(activity,
						StatusConstants.MSG_NOT_LOGGED_IN);
			} else if (responseBase.getCode().equals(
					StatusConstants.CODE_SESSION_TIMEOUT)) {
				activity.showErrorDialog(activity,
						StatusConstants.MSG_LOGIN_TIMEOUT);
			} else {
				Toast.makeText(activity, responseBase.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.teacher_details_index_fragment,
				container, false);
		activity = (TeacherDetailsActivity) getActivity();
		return rootView;
	}

	private OnActionListener indexCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The exception is thrown and caught right here, so an activity that lacks
		// OnActionListener only logs a stack trace and indexCallback stays null.
		try {
			if (activity instanceof OnActionListener) {
				indexCallback = (OnActionListener) activity;
			} else {
				throw new IllegalAccessException(
						"IIndexFragmentCallBack所在的Activity必须实现IIndexFragmentCallBack接口");
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == introLayout) {
			Intent intent = new Intent(activity, TeacherResumeActivity.class);
			// Sends whatever has been loaded so far; intro and profession are still null if no
			// detail has been shown.
			intent.putParcelableArrayListExtra("licenseInfoList", licenseList);
			intent.putParcelableArrayListExtra("certificateList",
					certificateList);
			intent.putExtra("intro", intro);
			intent.putExtra("profession", profession);
			intent.putExtra("teacher_detail_user_type", arguments.getString("teacher_detail_user_type"));
			startActivity(intent); // 启动活动
			// Called after startActivity so the slide animation applies to this transition.
			activity.overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
		}

	}
}
