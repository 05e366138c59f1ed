/*
 * Lists the teachers or institutions of one category in a grid and lets the user search them by
 * real name. onCreate reads the category id and type from the intent, builds the views with an
 * adapter over a single SearchResultList, then requests the category's users. Requests carry the
 * current session id, and their results go to separate listener classes built with this activity.
 * showSearchResults refills the shared list in place and refreshes the adapter, so the grid shows
 * the latest successful result.
 */
package com.obrotia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.obrotia.adapter.TeacherInstitutionAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.SearchResultList;
import com.obrotia.pojo.TeacherItem;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.ToastUtil;
import com.obrotia.views.SearchView;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 教师/机构简介界面
 */
public class TeacherOrInstitutionBriefIntroductionActivity extends BaseFragmentActivity {

	private ToolbarTopFirstView toolbar;
	private GridView gridView;// 教师/机构列表gridview
	private TeacherInstitutionAdapter adapter;// 教师/机构列表adapter
	/**
	 * Created in onCreate before initViews, so the adapter receives this same instance;
	 * showSearchResults replaces its items in place.
	 */
	SearchResultList teacherList;// 教师/机构列表数据

	private View searchButton;// 查询按钮
	private View searchBackButton;// 取消按钮
	View searchDeleteButton;// 删除按钮
	EditText searchInput;// 查询内容
	private SearchView searchView;

	private String categoryId;
	private String categoryType;

	private MyApplication app;

	/** initialize view components */
	private void initViews() {
		toolbar = (ToolbarTopFirstView) findViewById(R.id.toolbartopview);
		toolbar.getBackView().setVisibility(View.VISIBLE);
		toolbar.getCommitView().setVisibility(View.INVISIBLE);
		// categoryType must be read from the intent before this runs, because a null type throws
		// here; any value other than "teacher" shows the institution title.
		if (categoryType.equals("teacher")) {
			toolbar.getTitleView().setText(R.string.teacher);
		} else {
			toolbar.getTitleView().setText(R.string.institution);
		}
		// 初始化搜索栏控件
		searchView = (SearchView) findViewById(R.id.search_bar_lay);
		searchBackButton = searchView.getSearchBackBtnView();
		searchDeleteButton = searchView.getSearchDeleteBtnView();
		searchButton = searchView.getSearchBtnView();
		searchInput = searchView.getSearchContextView();
		// 初始化gridview
		gridView = (GridView) findViewById(R.id.teacher_and_institution_list_lay);
		adapter = new TeacherInstitutionAdapter(this, teacherList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new TeacherOrInstitutionItemClickListener(
				this));
		searchBackButton
				.setOnClickListener(new TeacherOrInstitutionBackClickListener(
						this));
		searchDeleteButton
				.setOnClickListener(new TeacherOrInstitutionClearClickListener(
						this));
		searchButton
				.setOnClickListener(new TeacherOrInstitutionSearchClickListener(
						this));
		toolbar.getBackView()
				.setOnClickListener(
						new TeacherOrInstitutionCloseClickListener(this));
		searchInput
				.addTextChangedListener(new TeacherOrInstitutionSearchTextWatcher(
						this));
	}

	/** 请求教师或机构信息 */
	private void loadCategoryUsers(int startIndex, int pageSize) {
		if (!TextUtils.isEmpty("http://203.0.113.10//user/searchUserDetailCourse.do")) {
			Map<String, String> params = new HashMap<String, String>();
			// Only the category id is sent as a parameter.
			params.put("categoryId", categoryId);
			SessionStringRequest request = new SessionStringRequest(
					1,
					"http://203.0.113.10//user/searchUserDetailCourse.do", params, null);
			TeacherOrInstitutionListResponseListener response = new TeacherOrInstitutionListResponseListener(
					this, request);
			request.addHeader("Accept-Encoding", "*");
			request.setSessionId(app.getUserInfo().getSessionId());
			request.setListener(response);
			request.sendIfConnected(this);

		}
	}

	/** 根据name调用net请求 */
	void searchByName(String keyWords) {
		// Empty or null keywords show a prompt and send nothing.
		if (TextUtils.isEmpty(keyWords)) {
			ToastUtil.showToast(this, R.string.please_query_context);
			return;
		}
		if (!TextUtils.isEmpty("http://203.0.113.10//user/searchUserDetailCourse.do")) {
			Map<String, String> params = new HashMap<String, String>();
			// The name sent is read from the input field itself at this point.
			params.put("realName", searchInput.getText().toString());
			SessionStringRequest request = new SessionStringRequest(
					1,
					"http://203.0.113.10//user/searchUserDetailCourse.do", params, null);
			TeacherOrInstitutionSearchResponseListener response = new TeacherOrInstitutionSearchResponseListener(
					this, request);
			request.addHeader("Accept-Encoding", "*");
			request.setSessionId(app.getUserInfo().getSessionId());
			request.setListener(response);
			request.sendIfConnected(this);
		}
	}

	final void showSearchResults(String response) {
		try {
			BaseResponse resp = JSON.parseObject(response, BaseResponse.class);
			// The list changes only for code "0" with data holding a resultData array; any other
			// reply, or a parse error caught below, leaves the grid as it was.
			if ((resp.getCode() != null) && (resp.getCode().equals("0"))
					&& (resp.getData() != null)) {
				JSONObject object = new JSONObject(resp.getData());
				JSONArray array = object.optJSONArray("resultData");
				if (array != null) {
					// Items are replaced, not appended, so a search result takes the place of the
					// category list.
					teacherList.setTeacherItems(JSON.parseArray(
							array.toString(), TeacherItem.class));
					adapter.setSearchResult(teacherList);
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 请求网络获取相关初始数据 */
	private void loadInitialData() {
		// The arguments 0, 0 are passed through to loadCategoryUsers.
		loadCategoryUsers(0, 0);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_and_institution);
		app = (MyApplication) getApplication();
		teacherList = new SearchResultList();
		// The extras are read before initViews, which dereferences categoryType.
		Intent intent = getIntent();
		if (intent != null) {
			categoryId = intent.getStringExtra("extra_category_obj_id");
			categoryType = intent.getStringExtra("extra_category_obj_type");
		}
		initViews();
		// 加载数据
		loadInitialData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
