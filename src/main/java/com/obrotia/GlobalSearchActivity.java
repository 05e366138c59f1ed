/*
 * Searches for teachers by name and otherwise shows recommended categories, both in one grid whose
 * adapter is swapped according to mode. search and loadRecommendCategories post session-tagged
 * requests with listener objects built from the activity. onSearchResult and onCategoryResult
 * parse a response whose code is "0" and whose data holds a resultData array, refill the shared
 * list model and set mode. A back press in results mode clears the input and reloads categories
 * instead of leaving.
 */
package com.obrotia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.duowan.mobile.netroid.Request;
import com.obrotia.adapter.CategoryGridAdapter;
import com.obrotia.adapter.TeacherInstitutionAdapter;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.SearchResultList;
import com.obrotia.pojo.TagName;
import com.obrotia.pojo.TagNameList;
import com.obrotia.pojo.TeacherItem;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.ToastUtil;
import com.obrotia.views.ScrollGridView;
import com.obrotia.views.SearchView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GlobalSearchActivity extends BaseFragmentActivity {
	private SearchView searchBar;
	private View backButton;
	View deleteButton;
	private View searchButton;
	private ScrollGridView resultGrid;
	private CategoryGridAdapter recommendAdapter;
	TagNameList recommendCategories;// 获取推荐分类
	private TeacherInstitutionAdapter searchResultAdapter;
	SearchResultList searchResults;// 查询的结果列表
	EditText searchInput;// 查询输入框
	/**
	 * Starts at -1 until switchAdapter runs, then is MODE_RECOMMEND or MODE_RESULTS; onBackPressed
	 * and onResume read it to decide whether to leave or reload.
	 */
	int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.global_search_lay);// 加载布局
		// Both list models are created once here and shared with every adapter switchAdapter
		// builds; the result handlers refill them in place.
		searchResults = new SearchResultList();// 实例化
		recommendCategories = new TagNameList();
		// initViews replaces this with MODE_RECOMMEND through switchAdapter(true), so the onResume
		// that follows onCreate sends the category request.
		mode = -1;
		initViews();// 初始化视图
	}

	static final int MODE_RECOMMEND = 1;// 推荐分类模式
	static final int MODE_RESULTS = 2;// 搜索结果模式

	private void initViews() {
		searchBar = (SearchView) findViewById(R.id.search_bar_lay);// 查询框控件
		backButton = searchBar.getSearchBackBtnView();// 返回按钮
		deleteButton = searchBar.getSearchDeleteBtnView();// 删除按钮
		searchButton = searchBar.getSearchBtnView();// 查询按钮
		searchInput = searchBar.getSearchContextView();// 查询输入框
		resultGrid = (ScrollGridView) findViewById(R.id.global_search_grid_list_lay);// 存放搜索结果和推荐分类的gridview

		// Starts in recommend mode with an empty category grid; the categories themselves arrive
		// from the request onResume sends.
		switchAdapter(true);

		resultGrid.setOnItemClickListener(new GlobalSearchItemClickListener(this));// 条目点击
		backButton.setOnClickListener(new GlobalSearchCloseListener(this));// 关闭后返回
		deleteButton.setOnClickListener(new ClearSearchTextListener(this));// 清除查询输入框信息
		searchButton.setOnClickListener(new SearchClickListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));// 输入框文本监听
	}

	/**
	 * Builds fresh adapters over the shared list models on every call, so both adapters exist
	 * before either result handler uses them; the flag only picks which one the grid shows.
	 */
	private void switchAdapter(boolean isRecommend) {
		recommendAdapter = new CategoryGridAdapter(this, recommendCategories);
		searchResultAdapter = new TeacherInstitutionAdapter(this, searchResults);
		if (isRecommend) {// 如果是推荐情况,设置模式，设置适配器
			mode = MODE_RECOMMEND;
			resultGrid.setAdapter(recommendAdapter);
		} else {
			mode = MODE_RESULTS;
			resultGrid.setAdapter(searchResultAdapter);
		}
	}

	/**
	 * 按姓名查询
	 * @param keyword 关键字
	 */
	void search(String keyword) {
		// Only null or zero-length text is rejected; the keyword is not trimmed, so
		// whitespace-only input is sent as typed.
		if (TextUtils.isEmpty(keyword)) {// 如果关键字为空
			ToastUtil.showToast(this, R.string.please_query_context);// 提示输入查询内容
			return;// 返回
		}
		String url = "http://203.0.113.10//user/searchUserDetailCourse.do";
		if (!TextUtils.isEmpty(url)) {// 如果链接不为空
			Map<String, String> paramsMap = new HashMap<String, String>();// 构造参数Map
			// Coordinates come from the location helper on the application object, which
			// HomeActivity installs with setHelper in its onCreate.
			paramsMap.put("longitude", String.valueOf(app.getHelper()
					.getLongitude()));
			paramsMap.put("latitude", String.valueOf(app.getHelper()
					.getLatitude()));
			paramsMap.put("realName", keyword);
			SessionStringRequest sr = new SessionStringRequest(Request.Method.POST,
					url, paramsMap, null);
			HotCourseListListener listener = new HotCourseListListener(
					this, sr);// 处理响应
			sr.addHeader("Accept-Encoding", "*");//压缩方式
			// The request carries the current user's session id.
			sr.setSessionId(app.getUserInfo().getSessionId());
			sr.setListener(listener);//设置响应监听
			sr.sendIfConnected(this);// 发出请求
		}

	}

	final void onSearchResult(String response) {
		try {
			BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);//解析响应
			// A missing code, a code other than "0", or null data leaves the grid and mode
			// unchanged.
			if (baseResponse.getCode() != null && baseResponse.getCode().equals("0")
					&& baseResponse.getData() != null) {//响应码不为null,数据也不为null
				JSONObject jo = new JSONObject(baseResponse.getData());
				JSONArray ja = jo.optJSONArray("resultData");
				if (ja != null) {//数组不为null
					// The parsed teacher list replaces the contents of searchResults, and the grid
					// switches to the results adapter only when resultData is present.
					searchResults.setResults(JSON.parseArray(ja.toString(),
							TeacherItem.class));
					searchResultAdapter.setSearchResult(searchResults);
					resultGrid.setAdapter(searchResultAdapter);
					mode = MODE_RESULTS;//模式为搜索结果
				}
			}
		} catch (Exception e) {
			// Any parse failure, including malformed JSON in data, is only printed; the screen
			// stays as it was.
			e.printStackTrace();
		}
	}

	final void onCategoryResult(String response) {
		try {
			BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
			if (baseResponse.getCode() != null && baseResponse.getCode().equals("0")
					&& baseResponse.getData() != null) {
				JSONObject jo = new JSONObject(baseResponse.getData());
				JSONArray ja = jo.optJSONArray("resultData");
				if (ja != null) {
					// Same flow as onSearchResult but with TagName items; setting MODE_RECOMMEND
					// here is what lets a later back press close the screen.
					recommendCategories.setTagNames(JSON.parseArray(
							ja.toString(), TagName.class));
					recommendAdapter.setData(recommendCategories);
					resultGrid.setAdapter(recommendAdapter);
					mode = MODE_RECOMMEND;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void loadRecommendCategories() {
		String url = "http://203.0.113.10//category/queryRecommentCategory.do";//查询推荐的分类
		if (!TextUtils.isEmpty(url)) {
			// The category request has a null parameters map but the same header, session id and
			// listener setup as search.
			Map<String, String> paramsMap = null;
			SessionStringRequest sr = new SessionStringRequest(Request.Method.POST,
					url, paramsMap, null);
			HotSearchRecommendListener listener = new HotSearchRecommendListener(
					this, sr);
			sr.addHeader("Accept-Encoding", "*");
			sr.setSessionId(app.getUserInfo().getSessionId());
			sr.setListener(listener);
			sr.sendIfConnected(this);// 发出请求
		}
	}

	@Override
	public void onBackPressed() {
		// From the category view back leaves the screen; from results it returns to categories.
		// Mode flips back only after onCategoryResult succeeds, so until then each back press
		// clears and reloads again.
		if (MODE_RECOMMEND == mode) {
			super.onBackPressed();
		} else {
			searchInput.setText("");// 输入框置空
			loadRecommendCategories();// 加载推荐分类
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes categories each time the screen returns while showing them; search results are
		// left as they are.
		if (mode == MODE_RECOMMEND) {// 如果是推荐分类模式，加载推荐分类
			loadRecommendCategories();
		}
	}
}
