/*
 * Runs the form that publishes a new course or edits an existing one. onCreate binds the views,
 * registers a login-success receiver and calls initData, which checks the session, builds the
 * teaching-way options, requests the category tree and, for an "edit" launch, pre-fills the form.
 * handleCategoryResponse turns the category reply into parallel name/id arrays and two maps of
 * child arrays; the two-wheel popup and onChanged read these to track the selected parent and
 * child category. The confirm button posts either an update or a publish request with the session
 * id, and handlePublishResponse reports the result.
 */
package com.obrotia;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.CoursePageListInfo;
import com.obrotia.pojo.TagAttribute;
import com.obrotia.pojo.TagGroup;
import com.obrotia.pojo.TagGroupList;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.StatusConstants;
import com.obrotia.views.ToolbarTopFirstView;
import com.obrotia.views.wheel.WheelView;
import com.obrotia.views.wheel.ArrayWheelAdapter;
import com.obrotia.views.wheel.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 功能: 发布课程
 */
public class PublishCourseActivity extends BaseFragmentActivity implements View.OnClickListener, OnWheelChangedListener {

	private ToolbarTopFirstView toolbar;
	private ScrollView scrollView;

	private EditText etCourseName;
	TextView tvCourseCategory;
	private EditText etCoursePrice;
	private EditText etCourseUnit;
	private EditText etSuitPeople;
	private EditText etClassMethod;
	TextView tvTeachingType;
	private EditText etCourseAddress;
	private EditText etCourseSpecialty;
	private EditText etCourseIntro;

	private Button btnConfirm;

	private WheelView wheelLevelOne;
	private WheelView wheelLevelTwo;
	private WheelView wheelTeachingType;

	/**
	 * TagGroupList taken from one element of the category reply; which element depends on
	 * userType.
	 */
	private TagGroupList parent_category_class_data;

	/**
	 * Parallel arrays: index i of both arrays describes the same parent group, so a single wheel
	 * index reads a name and its id.
	 */
	private String[] parent_category_class_array,parent_category_class_id_array;

	private List<TagGroup> category_parent_list = new ArrayList<TagGroup>();

	/**
	 * Scratch list that is reassigned to each group's items in turn while the category reply is
	 * parsed.
	 */
	private List<TagAttribute> category_child_list = new ArrayList<TagAttribute>();

	String parent_category_selected = null, child_category_selected = null;

	/**
	 * childId holds a child attribute value; it or parent_category_id_selected becomes the
	 * categoryType request parameter, depending on userType.
	 */
	private String parent_category_id_selected = null, childId = null;

	/**
	 * 一级类目名称 -> 二级类目名称
	 */
	private Map<String, String[]> map_category_class_cn = new HashMap<String, String[]>();

	/**
	 * Scratch array: during parsing it is each group's child-name array before it goes into the
	 * map, and afterwards the array shown on the child wheel.
	 */
	private String[] cn_category_class_array;

	/**
	 * 一级类目id -> 二级类目id
	 */
	private Map<String, String[]> map_category_class_id = new HashMap<String, String[]>();

	/**
	 * Child attribute values, filled in the same order as cn_category_class_array so that equal
	 * indexes match.
	 */
	private String[] cn_category_class_array_child;

	/**
	 * 用户类型: teacher 或 institution
	 */
	String userType = null;

	/**
	 * 编辑时课程原有的类目
	 */
	private String courseType = null;

	/**
	 * 上课方式类型名称
	 */
	private String curseClassWayType = null;

	/**
	 * 上课方式
	 */
	String curseClassWayName;

	private MyApplication application;

	/**
	 * Both popups are reused across openings; each opening replaces their content view with a
	 * freshly inflated layout.
	 */
	PopupWindow popupTwoWheel = new PopupWindow();

	PopupWindow popupOneWheel = new PopupWindow();

	/**
	 * 是否重新选择了课程类目
	 */
	boolean categoryReselected = false;

	/**
	 * 是否重新选择了教学方式
	 */
	boolean classWayReselected = false;

	/**
	 * Array copy of classWayParent; a wheel index maps directly to a label here.
	 */
	private String[] classWayParentArray = null;

	private List<String> classWayParent = new ArrayList<String>();

	private Bundle bundle = null;

	/**
	 * Set from the launch bundle; only the value "edit" switches the confirm button to the update
	 * request.
	 */
	private String enterType = null;

	/**
	 * 页面上展示的课程数据
	 */
	private CoursePageListInfo info = null;

	/**
	 * 编辑的课程id
	 */
	private String courseId = null;

	/**
	 * Registers a LoginSuccessReceiver, built with this activity, for "action_login_success"
	 * broadcasts.
	 */
	private void registerLoginReceiver() {
		IntentFilter filter = new IntentFilter("action_login_success");
		LoginSuccessReceiver receiver = new LoginSuccessReceiver(this);
		this.registerReceiver(receiver, filter);
	}

	/**
	 * Must run after initViews because fillForm writes into the bound views. Any exception is
	 * printed and ignored, which can leave the form partly filled.
	 */
	final void initData() {
		try {
			application = (MyApplication) getApplication();
			// A missing or empty session id stops here, so neither the class-way options nor the
			// categories are loaded.
			if (application.getUserInfo().getSessionId() == null || application.getUserInfo().getSessionId().equals("")) {
				showErrorDialog(this, StatusConstants.MSG_NOT_LOGGED_IN);
				return;
			}
			userType = application.getUserInfo().getUserType();

			// Options are built before the category request is sent, so they never wait on the
			// network.
			initClassWayOptions();

			requestCategories();

			// Edit launches carry a "bundle" extra whose "type" is "edit" and whose "info" is the
			// Serializable course to show.
			bundle = this.getIntent().getBundleExtra("bundle");
			if (bundle != null) {
				enterType = bundle.getString("type");
				if (enterType != null && enterType.equals("edit")) {
					info = (CoursePageListInfo) bundle.getSerializable("info");

					if (info != null) {
						fillForm(info);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The order of these labels defines the wheel index of each label, and only these three labels
	 * are translated to server codes when the form is submitted.
	 */
	private void initClassWayOptions() {
		// 初始化上课方式选项
		classWayParent.add("在线视频");
		classWayParent.add("线下一对一");
		classWayParent.add("线下一对多");

		classWayParentArray = new String[classWayParent.size()];
		for (int i = 0; i < classWayParent.size(); i++) {
			classWayParentArray[i] = classWayParent.get(i);
		}
	}

	/**
	 * Sends a POST with no parameters; when offline it only shows a toast, so the category arrays
	 * stay null and the category wheel stays empty.
	 */
	private void requestCategories() {
		if (!isNetworkAvailable()) {
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
		} else {
			showLoadingDialog();
			String url = "http://203.0.113.1//category/queryCategory.do";

			// The url is a non-empty literal, so this check always passes.
			if (!TextUtils.isEmpty(url)) {
				SessionStringRequest stringRequest = new SessionStringRequest(Request.Method.POST, url, null, null);
				// The reply goes to PublishCourseCategoryListener, which is given both this
				// activity and the request.
				PublishCourseCategoryListener listener = new PublishCourseCategoryListener(this, stringRequest);
				stringRequest.addHeader("Accept-Encoding", "*");
				stringRequest.setListener(listener);
				// The session id is attached before sending so the request is made as the
				// logged-in user.
				stringRequest.setSessionId(application.getUserInfo().getSessionId());
				stringRequest.sendIfConnected(this);
			}
		}
	}

	/**
	 * View ids come from the publish_course layout, so this must run after setContentView. Back,
	 * category, teaching type and confirm all route to onClick.
	 */
	private void initViews() {
		toolbar = (ToolbarTopFirstView) findViewById(R.id.ttfv_head);
		toolbar.getTitleView().setText("发布课程");
		toolbar.getBackViewlay().setOnClickListener(this);
		// The toolbar's commit action is hidden because this screen submits through its own
		// confirm button.
		toolbar.getCommitView().setVisibility(View.INVISIBLE);

		scrollView = (ScrollView) findViewById(R.id.sv);
		// Starts the form scrolled to the top.
		scrollView.smoothScrollTo(0, 0);

		etCourseName = (EditText) findViewById(R.id.et_course_name);
		tvCourseCategory = (TextView) findViewById(R.id.tv_course_category);
		tvCourseCategory.setOnClickListener(this);
		etCoursePrice = (EditText) findViewById(R.id.et_course_price);
		etCourseUnit = (EditText) findViewById(R.id.et_course_unit);
		etSuitPeople = (EditText) findViewById(R.id.et_course_suit_people);
		etClassMethod = (EditText) findViewById(R.id.et_class_method);
		tvTeachingType = (TextView) findViewById(R.id.tv_teaching_type);
		tvTeachingType.setOnClickListener(this);
		etCourseAddress = (EditText) findViewById(R.id.et_course_address);
		etCourseSpecialty = (EditText) findViewById(R.id.et_course_specialty);
		etCourseIntro = (EditText) findViewById(R.id.et_course_intro);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(this);
	}

	/**
	 * 展示具备滚轮联动功能的滚轮
	 */
	private void showTwoWheelPopup() {
		// A new wheel layout is inflated on every opening, so wheelLevelOne and wheelLevelTwo
		// always point to the wheels now on screen, and onChanged compares against these
		// instances.
		LayoutInflater mInflaterTwo = getLayoutInflater();
		View menuView_one = mInflaterTwo.inflate(R.layout.layout_pop_wheel_two_view, null);
		
		popupTwoWheel.setContentView(menuView_one);
		popupTwoWheel.setFocusable(true);
		popupTwoWheel.setBackgroundDrawable(new BitmapDrawable());
		popupTwoWheel.setWidth(LayoutParams.FILL_PARENT);
		popupTwoWheel.setHeight(LayoutParams.WRAP_CONTENT);

		View parentView_one = mInflaterTwo.inflate(R.layout.publish_course, null);
		popupTwoWheel.showAtLocation(parentView_one, Gravity.CENTER, 0, 0);

		wheelLevelOne = (WheelView) menuView_one.findViewById(R.id.wv_level_one);
		wheelLevelTwo = (WheelView) menuView_one.findViewById(R.id.wv_level_two);
		// Before the category reply arrives, the parent wheel gets no adapter and no change
		// listener.
		if (parent_category_class_array != null) {
			wheelLevelOne.setViewAdapter(new ArrayWheelAdapter<String>(this, parent_category_class_array));
			// 添加change事件
			wheelLevelOne.addChangingListener(this);
			// 设置可见条目数量
			wheelLevelOne.setVisibleItems(5);
		}

		// Selects the parent at the wheel's current item straight away, so confirming without
		// scrolling still has a parent and child chosen.
		refreshChildWheel();

		Button btnCancel = (Button) menuView_one.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new PublishCourseCancelListener(this));
		Button btnConfirm = (Button) menuView_one.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(new PublishCourseConfirmListener(this));
		popupTwoWheel.setOnDismissListener(new PublishCoursePopupDismissListener(this));
	}

	/**
	 * Reads the parent wheel index, takes the name and id at that index from the parallel arrays,
	 * and loads the child wheel from the name map. For example, with parents ["A","B"] and the
	 * wheel on 1, it selects "B" and ids[1], shows map_category_class_cn.get("B") and moves the
	 * child wheel to position 0.
	 */
	private void refreshChildWheel() {
		if (parent_category_class_array!=null&&parent_category_class_array.length>0) {
			int index_parent = wheelLevelOne.getCurrentItem();
			parent_category_selected = parent_category_class_array[index_parent];
			parent_category_id_selected = parent_category_class_id_array[index_parent];

			Log.i("devuser","currentParentName="+parent_category_selected);
			cn_category_class_array = map_category_class_cn.get(parent_category_selected);

			// Groups without children were stored as empty arrays, so the child wheel then gets an
			// adapter with no items instead of being skipped.
			if (cn_category_class_array != null) {
				wheelLevelTwo.setViewAdapter(new ArrayWheelAdapter<String>(this, cn_category_class_array));
				wheelLevelTwo.setCurrentItem(0);
				// 添加change事件
				wheelLevelTwo.addChangingListener(this);
				// 设置可见条目数量
				wheelLevelTwo.setVisibleItems(5);
			}
			
			// Applied after every parent change so the child selection always belongs to the
			// current parent.
			applyUserTypeDefaults();
		}
	}

	/**
	 * For teachers the first child of the current parent becomes the default selection. Both
	 * values are cleared first: if the parent has no children, indexing [0] on its empty array
	 * throws and is caught, which leaves "" and null instead of the previous parent's child. For
	 * institutions the child wheel is hidden because only the parent id is sent. For any other
	 * type nothing changes, and a null userType throws and is caught.
	 */
	private void applyUserTypeDefaults(){
		try {
			if (userType.equals("teacher")) {
				// 当用户是老师登录的时候,字段type取第二级菜单的一个字段
				// 一级类目没有子类目时，不沿用之前选中的子类目
				child_category_selected = "";
				childId = null;
				child_category_selected = map_category_class_cn.get(parent_category_selected)[0];
				childId = map_category_class_id.get(parent_category_id_selected)[0];
			}else if (userType.equals("institution")) {
				// 当用户是机构登录的时候,字段type取第一级菜单的一个字段
				wheelLevelTwo.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * 展示不具备滚轮联动功能的滚轮
	 */
	private void showOneWheelPopup() {
		// Same pattern as the category popup, but with a single wheel over the three teaching-way
		// labels.
		LayoutInflater mInflaterOne = getLayoutInflater();
		View menuViewOne = mInflaterOne.inflate(R.layout.layout_pop_wheel_one_view, null);
		popupOneWheel.setContentView(menuViewOne);
		popupOneWheel.setFocusable(true);
		popupOneWheel.setBackgroundDrawable(new BitmapDrawable());
		popupOneWheel.setWidth(LayoutParams.FILL_PARENT);
		popupOneWheel.setHeight(LayoutParams.WRAP_CONTENT);

		View parentView = mInflaterOne.inflate(R.layout.publish_course, null);
		popupOneWheel.showAtLocation(parentView, Gravity.CENTER, 0, 0);

		wheelTeachingType = (WheelView) menuViewOne.findViewById(R.id.wv_teaching_type);
		if (classWayParentArray != null) {
			wheelTeachingType.setViewAdapter(new ArrayWheelAdapter<String>(this, classWayParentArray));
			// 添加change事件
			wheelTeachingType.addChangingListener(this);
			// 设置可见条目数量
			wheelTeachingType.setVisibleItems(5);
		}
		// Resets the chosen name to the first label on every opening to match the new wheel's
		// starting position 0.
		setDefaultClassWay();

		Button btnCancel = (Button) menuViewOne.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new PublishCourseSecondCancelListener(this));
		Button btnConfirm = (Button) menuViewOne.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(new PublishCourseSecondConfirmListener(this));

		popupOneWheel.setOnDismissListener(new PublishCourseSecondDismissListener(this));
	}

	private void setDefaultClassWay() {
		curseClassWayName = classWayParentArray[0];
	}

	/**
	 * Only the category and teaching-type texts are validated here; the other fields may be sent
	 * empty. courseId comes from fillForm.
	 */
	private void submitCourseUpdate(){
		// 进行表单验证
		if (tvCourseCategory.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "课程类目不能为空!", Toast.LENGTH_LONG).show();
		} else if (tvTeachingType.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "教学方式不能为空!", Toast.LENGTH_LONG).show();
		} else if (!isNetworkAvailable()) {
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
		} else {
			showLoadingDialog();
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("courseId", courseId);

			params.put("courseName", etCourseName.getText().toString().trim());
			params.put("coursePrice", etCoursePrice.getText().toString().trim());
			// If the category was not reselected, the original courseType from fillForm is sent.
			// Otherwise a teacher sends childId, an institution sends parent_category_id_selected,
			// and any other type sends null.
			params.put("categoryType", !categoryReselected ? courseType : userType.equals("teacher") ? childId : userType.equals("institution") ? parent_category_id_selected : null);
			params.put("courseUnit", etCourseUnit.getText().toString().trim());
			params.put("suitPeople", etSuitPeople.getText().toString().trim());
			
			String curseClassWayTypeTmp = null;
			// Without a reselection the teaching-way name loaded by fillForm is used, otherwise
			// the name picked on the wheel.
			if (!classWayReselected) {
				curseClassWayTypeTmp = curseClassWayType;
			} else {
				curseClassWayTypeTmp = curseClassWayName;
			}
			
			// 进行参数转换
			if (curseClassWayTypeTmp.equals("在线视频")) {
				curseClassWayTypeTmp = "online";
			} else if (curseClassWayTypeTmp.equals("线下一对一")) {
				curseClassWayTypeTmp = "oneTOne";
			} else if (curseClassWayTypeTmp.equals("线下一对多")) {
				curseClassWayTypeTmp = "oneTAll";
			}
			
			params.put("curseClassWayType", curseClassWayTypeTmp);
			params.put("teachingType", etClassMethod.getText().toString().trim());
			params.put("courseAddress", etCourseAddress.getText().toString().trim());
			// The specialty text is sent as courseDate exactly as typed; fillForm turned the '@'
			// separators into spaces, and no conversion back happens here.
			params.put("courseDate", etCourseSpecialty.getText().toString().trim());
			params.put("courseContext", etCourseIntro.getText().toString().trim());
			String url = "http://203.0.113.1//course/updateCourse.do";

			if (!TextUtils.isEmpty(url)) {
				// The params map is the request body of this POST.
				SessionStringRequest stringRequest = new SessionStringRequest(Request.Method.POST, url, params, null);
				PublishCourseUpdateListener listener = new PublishCourseUpdateListener(this, stringRequest);
				stringRequest.addHeader("Accept-Encoding", "*");
				stringRequest.setListener(listener);
				stringRequest.setSessionId(application.getUserInfo().getSessionId());
				stringRequest.sendIfConnected(this);
			}
		}
	}

	/**
	 * Keeps courseId, courseType and the teaching-way name in fields so submitCourseUpdate can
	 * reuse them when the user does not reselect.
	 */
	private void fillForm(CoursePageListInfo info) {
		courseId = info.getCourseId();
		courseType = info.getCategoryType();
		curseClassWayType = info.getCurseClassWayTypeName();

		tvTeachingType.setText(curseClassWayType);

		etCourseName.setText(info.getCourseName());
		tvCourseCategory.setText(info.getCategoryTypeName());
		// Concatenation converts the price to text whatever its type.
		etCoursePrice.setText(info.getCoursePrice()+"");
		etCourseUnit.setText(info.getCourseUnit());
		etSuitPeople.setText(info.getSuitPeople());
		etClassMethod.setText(info.getTeachingType());

		etCourseAddress.setText(info.getCourseAddress());

		String courseDate = info.getCourseDate();

		// Splits on '@' and joins the parts with spaces, so "Mon@Wed" is shown as "Mon Wed " with
		// a trailing space.
		if (courseDate != null && !courseDate.equals("")) {
			String courseDateArray[] = courseDate.split("@");

			String courseDateResult = "";
			for (int i = 0; i < courseDateArray.length; i++) {
				courseDateResult = courseDateResult + courseDateArray[i] + " ";
			}

			etCourseSpecialty.setText(courseDateResult);
		}

		etCourseIntro.setText(info.getCourseContext());
	}

	/**
	 * 提交课程
	 */
	private void submitCoursePublish() {
		// 进行表单验证
		if (etCourseName.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "课程名称不能为空!", Toast.LENGTH_LONG).show();
		} else if (tvCourseCategory.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "课程类目不能为空!", Toast.LENGTH_LONG).show();
		} else if (etCoursePrice.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "课程单价不能为空!", Toast.LENGTH_LONG).show();
		} else if (etCourseUnit.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "课程单位不能为空!", Toast.LENGTH_LONG).show();
		} else if (etSuitPeople.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "适合人群不能为空!", Toast.LENGTH_LONG).show();
		} else if (etClassMethod.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "上课方式不能为空!", Toast.LENGTH_LONG).show();
		} else if (tvTeachingType.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "教学方式不能为空!", Toast.LENGTH_LONG).show();
		} else if (etCourseAddress.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "上课地点不能为空!", Toast.LENGTH_LONG).show();
		} else if (etCourseSpecialty.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "课程特点不能为空!", Toast.LENGTH_LONG).show();
		} else if (etCourseIntro.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "课程介绍不能为空!", Toast.LENGTH_LONG).show();
		} else if (!isNetworkAvailable()) {
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_LONG).show();
		} else {
			showLoadingDialog();

			Map<String, String> params = new HashMap<String, String>();
			params.put("courseName", etCourseName.getText().toString().trim());
			params.put("coursePrice", etCoursePrice.getText().toString().trim());
			String customCategoryType = null;
			// Teachers send the child attribute value and institutions send the parent group id;
			// any other userType sends a null categoryType.
			if (userType.equals("teacher")) {
				customCategoryType = childId;
			} else if (userType.equals("institution")) {
				customCategoryType = parent_category_id_selected;
			}
			params.put("categoryType",customCategoryType);
			params.put("courseUnit", etCourseUnit.getText().toString().trim());
			params.put("suitPeople", etSuitPeople.getText().toString().trim());
			
			String classWay = null;
			// Same label-to-code mapping as in the update path, but a label outside the three
			// yields a null code instead of passing the label through.
			if (curseClassWayName.equals("在线视频")) {
				classWay = "online";
			} else if (curseClassWayName.equals("线下一对一")) {
				classWay = "oneTOne";
			} else if (curseClassWayName.equals("线下一对多")) {
				classWay = "oneTAll";
			}
			
			params.put("curseClassWayType",classWay);
			params.put("teachingType", etClassMethod.getText().toString().trim());
			params.put("courseAddress", etCourseAddress.getText().toString().trim());
			params.put("courseDate", etCourseSpecialty.getText().toString().trim());
			params.put("courseContext", etCourseIntro.getText().toString().trim());

			String url = "http://203.0.113.1//course/publishCourse.do";
			if (!TextUtils.isEmpty(url)) {
				SessionStringRequest stringRequest = new SessionStringRequest(Request.Method.POST, url, params, null);
				PublishCourseSubmitListener listener = new PublishCourseSubmitListener(this, stringRequest);
				stringRequest.addHeader("Accept-Encoding", "*");
				stringRequest.setListener(listener);
				stringRequest.setSessionId(application.getUserInfo().getSessionId());
				stringRequest.sendIfConnected(this);
			}
		}
	}

	/**
	 * 功能：判断滚轮变化的事件
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Uses identity comparison with the wheels from the latest popup openings; a change on the
		// parent wheel reloads the child wheel.
		if (wheel == wheelLevelOne) {
			refreshChildWheel();
		} else if (wheel == wheelLevelTwo) {
			// newValue indexes the current parent's child arrays. For example, if parent "B" has
			// children ["x","y"], newValue 1 selects "y" and the id at index 1 of that parent's id
			// array.
			child_category_selected = map_category_class_cn.get(parent_category_selected)[newValue];
			Log.i("devuser","currentChildName="+child_category_selected);
			childId = map_category_class_id.get(parent_category_id_selected)[newValue];
		} else if (wheel == wheelTeachingType) {
			// The wheel index maps straight into the label array built in initClassWayOptions.
			curseClassWayName = classWayParentArray[newValue];
		}
	}

	/**
	 * Parses the reply with fastjson. Code "0" means success, and data is a JSON array string:
	 * element 1 is used for institutions and element 0 for all other user types. Other codes show
	 * a dialog for an invalid or timed-out session and a toast of the server message otherwise.
	 * Exceptions are printed and ignored.
	 */
	protected void handleCategoryResponse(String responseStr) {
		try {
			BaseResponse response = JSON.parseObject(responseStr, BaseResponse.class);
			String code = response.getCode();
			String message = response.getMessage();
			if (code != null && code.equals("0")) {
				if (response.getData() != null) {
					JSONArray dataArray = new JSONArray(response.getData());
					if (dataArray != null) {
						if (userType.equals("institution")) {
							parent_category_class_data = JSON.parseObject(dataArray.get(1).toString(), TagGroupList.class);
						} else {
							parent_category_class_data = JSON.parseObject(dataArray.get(0).toString(), TagGroupList.class);
						}

						this.category_parent_list = parent_category_class_data.getTagGroups();
						if (category_parent_list != null && !category_parent_list.isEmpty()) {
							// Both parent arrays are sized from the group list so that their
							// indexes line up with the wheel positions.
							parent_category_class_array = new String[category_parent_list.size()];
							parent_category_class_id_array = new String[category_parent_list.size()];

							for (int i = 0; i < category_parent_list.size(); i++) {
								String groupName = category_parent_list.get(i).getGroupName();
								parent_category_class_array[i] = groupName;
								String groupValue = category_parent_list.get(i).getGroupId();
								parent_category_class_id_array[i] = groupValue;
								
								category_child_list = category_parent_list.get(i).getItems();
								if (category_child_list != null && !category_child_list.isEmpty()) {
									// New arrays are allocated for each group, so each map entry
									// keeps its own array even though the field is reused.
									cn_category_class_array = new String[category_child_list.size()];
									cn_category_class_array_child = new String[category_child_list.size()];

									for (int j = 0; j < category_child_list.size(); j++) {
										String attrName = category_child_list.get(j).getAttrName();
										cn_category_class_array[j] = attrName;
										
										String cn_category_class_child = category_child_list.get(j).getAttrValue();
										cn_category_class_array_child[j] = cn_category_class_child;
									}
								} else {
									// 没有子类目时子类目数组为空
									cn_category_class_array = new String[0];
									cn_category_class_array_child = new String[0];
								}

								// Child names are keyed by group name and child values by group
								// id; a repeated name or id overwrites the earlier entry.
								map_category_class_cn.put(groupName, cn_category_class_array);
								map_category_class_id.put(groupValue, cn_category_class_array_child);
							}
							// Returns once the maps are built; an empty or missing group list
							// falls through silently, leaving the arrays unchanged.
							return;
						}
					}
				}
			} else {
				if (code.equals(StatusConstants.CODE_INVALID_SESSION)) {
					this.showErrorDialog(this, StatusConstants.MSG_NOT_LOGGED_IN);
				} else if (code.equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
					this.showErrorDialog(this, StatusConstants.MSG_LOGIN_TIMEOUT);
				} else {
					Toast.makeText(this, message, Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * On code "0" it shows a success toast, broadcasts "publish_course_should_refresh_data_action"
	 * so receivers can reload, and closes the screen; error codes are handled as in
	 * handleCategoryResponse.
	 */
	protected void handlePublishResponse(String responseStr) {
		try {
			BaseResponse response = JSON.parseObject(responseStr, BaseResponse.class);
			String code = response.getCode();
			String message = response.getMessage();
			if (code != null && code.equals("0")) {
				Toast.makeText(this, "课程发布成功！", Toast.LENGTH_LONG).show();
				Intent intent = new Intent("publish_course_should_refresh_data_action");
				this.sendBroadcast(intent);
				this.finish();
			} else {
				if (code.equals(StatusConstants.CODE_INVALID_SESSION)) {
					this.showErrorDialog(this, StatusConstants.MSG_NOT_LOGGED_IN);
				} else if (code.equals(StatusConstants.CODE_SESSION_TIMEOUT)) {
					this.showErrorDialog(this, StatusConstants.MSG_LOGIN_TIMEOUT);
				} else {
					Toast.makeText(this, message, Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Back closes the screen; the two pickers re-check the session before opening; confirm
		// chooses the update or publish request based on enterType.
		if (v == toolbar.getBackViewlay()) {
			this.finish();
		} else if (v == tvCourseCategory) {
			// Moves focus onto the picker text so no edit field keeps focus while the popup is
			// open.
			tvCourseCategory.setFocusable(true);
			tvCourseCategory.requestFocus();
			
			if (application.getUserInfo().getSessionId() == null || application.getUserInfo().getSessionId().equals("")) {
				showErrorDialog(this, StatusConstants.MSG_NOT_LOGGED_IN);
				return;
			}
			showTwoWheelPopup();
		} else if (v == tvTeachingType) {
			tvTeachingType.setFocusable(true);
			tvTeachingType.requestFocus();
			if (application.getUserInfo().getSessionId() == null || application.getUserInfo().getSessionId().equals("")) {
				showErrorDialog(this, StatusConstants.MSG_NOT_LOGGED_IN);
				return;
			}
			showOneWheelPopup();
		} else if (v == btnConfirm) {
			if ("edit".equals(enterType)) {
				submitCourseUpdate();
			} else {
				submitCoursePublish();
			}
		}
	}

	/**
	 * The layout must be set before initViews binds it, and initViews must run before initData so
	 * fillForm has views to fill.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_course);

		initViews();
		registerLoginReceiver();
		initData();
	}

}
