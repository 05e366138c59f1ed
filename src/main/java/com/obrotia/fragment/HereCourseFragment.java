/*
 * Shows a teacher's course schedule as a paged month calendar above a course list, and loads
 * courses from the server either for a whole month or for a single day. Date callbacks from the
 * calendar cards drive the loading: a date in a new month calls loadMonthCourses, and a newly
 * picked day in the current month calls loadDayCourses. Both build a start/end time range and send
 * a session request. HereCourseScheduleCallback then passes the body to handleCourseResponse,
 * which refills courseList or otherCourseList, marks course days on the current card and rebinds
 * the list. The pager reuses three cards: a page index modulo 3 picks the card.
 */
package com.obrotia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obrotia.MyApplication;
import com.obrotia.R;
import com.obrotia.adapter.CalendarViewAdapter;
import com.obrotia.adapter.TeacherCourseAdapter;
import com.obrotia.callback.CategoryResultListener;
import com.obrotia.fragment.library.BaseFragment;
import com.obrotia.net.SessionStringRequest;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.pojo.CustomDate;
import com.obrotia.pojo.SortableItem;
import com.obrotia.pojo.TeacherCourseInfo;
import com.obrotia.pojo.UserCourseInfo;
import com.obrotia.utils.CalendarUtils;
import com.obrotia.stacklib.Logger;
import com.obrotia.views.CalendarCard;
import com.obrotia.views.DateSelectListener;
import com.obrotia.views.SlideViewPager;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 课程Fragment
 *
 */
public class HereCourseFragment extends BaseFragment implements View.OnClickListener,CategoryResultListener,DateSelectListener  {
	
	/**
	 * views
	 */
	private ToolbarTopFirstView toolbar;// title view
	private ListView courseListView;// 课程对应的listview
	private SlideViewPager calendarPager;// 日历
	private ImageButton preMonthButton;// 上一个月
	private ImageButton nextMonthButton;
	private TextView monthText;
	private TextView weekText;
	private TextView yearText;
	private TeacherCourseAdapter adapter;// listview的adapter
	View rootView;
	/**
	 * data
	 */
	List<TeacherCourseInfo> courseList;// 课程信息list
	/**
	 * Courses of the selected day. A day load replaces this list, and a month load clears it.
	 */
	List<TeacherCourseInfo> otherCourseList;// 选中天的课程列表
	private String startDate;// 查询开始时间
	private String endDate;// 查询结束时间
	/**
	 * Starts at 0, so the first month reported by a card always differs and triggers a month load.
	 */
	private int currentMonth;// 当前月
	/**
	 * 0 means no day has been picked in the current month. onDateSelected compares against it to
	 * skip reloading the same day.
	 */
	private int currentDay;// 当前天
	/**
	 * A day query spans the date string plus " 00:01" to the same date plus " 23:59".
	 */
	private static String startTimeSuffix = " 00:01";// 天查询的start后缀
	private static String endTimeSuffix = " 23:59";// 天查询的end后缀
	/**
	 * A month query always spans days 01 to 31 of the year-month string, whatever the month's real
	 * length.
	 */
	private static String monthStartSuffix = "01 00:01";// 月查询的start后缀
	private static String monthEndSuffix = "31 23:59";// 月查询的end后缀
	private MyApplication application;
	/**
	 * One item per course in the month, coded with its day of month, passed to the current card to
	 * mark days.
	 */
	private ArrayList<SortableItem> sortableItems;// 日历的数据
	/**
	 * The card that receives course marks in updateCalendarData. It is set by resetCurrentCard and
	 * by slideCard.
	 */
	private CalendarCard currentCard;// 当前选中view
	private CalendarCard[] cards;
	private CalendarViewAdapter<CalendarCard> calendarAdapter;// 日历适配器
	CustomDate currentDate;
	/**
	 * Starts at 498 to match the pager's initial item, so the first page change is compared
	 * against the real start page.
	 */
	private int lastPageIndex = 498;// 最后的调整的page坐标
	private SlideDirection slideDirection = SlideDirection.NO_SILDE; // 初始不滑动
	/**
	 * HereCourseHandler is given this fragment, and the same handler is passed to every
	 * TeacherCourseAdapter created here.
	 */
	private Handler handler = new HereCourseHandler(this);
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		//初始化
		courseList = new ArrayList<TeacherCourseInfo>();
		otherCourseList = new ArrayList<TeacherCourseInfo>();
		sortableItems = new ArrayList<SortableItem>();
		currentMonth = 0;
		currentDay = 0;
		
		initViews();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.here_course_lay, container, false);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		toolbar = (ToolbarTopFirstView) findView(R.id.ttfv_head);
		toolbar.getTitleView().setText("课程");
		toolbar.getBackViewlay().setVisibility(View.INVISIBLE);
		toolbar.getCommitView().setVisibility(View.INVISIBLE);
		application = (MyApplication) getActivity().getApplication();
		// Left null so that setupCalendarPager picks the card for the starting page.
		currentCard = null;// 当前选中的日历页面
		rootView = getView();
		// Without a root view, the list and calendar stay unset and no date callbacks can start
		// loading.
		if (rootView == null) {
			return;
		}
		//初始化课程
		courseListView = (ListView) rootView.findViewById(R.id.teacher_and_institution_course_list_lay);
		courseListView.setOnItemClickListener(new HereCourseItemClickListener(HereCourseFragment.this));
		adapter = new TeacherCourseAdapter(getActivity(), handler, courseList);
		courseListView.setAdapter(adapter);
		adapter.setListener(this);
		//初始化日历
		calendarPager = (SlideViewPager) rootView.findViewById(R.id.vp_calendar);
		preMonthButton = (ImageButton) rootView.findViewById(R.id.btnPreMonth);
		nextMonthButton = (ImageButton) rootView.findViewById(R.id.btnNextMonth);
		monthText = (TextView) rootView.findViewById(R.id.tvCurrentMonth);
		weekText = (TextView) rootView.findViewById(R.id.tvCurrentWeek);
		yearText = (TextView) rootView.findViewById(R.id.tvCurrentYear);
		preMonthButton.setOnClickListener(HereCourseFragment.this);
		nextMonthButton.setOnClickListener(HereCourseFragment.this);
		// 初始化当前月展示的日历
		CalendarCard[] calendarCards = new CalendarCard[3];
		for (int i = 0; i < 3; i++) {
			calendarCards[i] = new CalendarCard(getActivity(), this);
		}
		calendarAdapter = new CalendarViewAdapter<CalendarCard>(calendarCards);
		setupCalendarPager();
	}

	/**
	 * 按滑动方向播放卡片动画并更新当前卡片
	 * 
	 * @param position
	 */
	void slideCard(int position) {
		// Example: moving right to page 499 makes card 499 % 3 = 1 play rightSlide and become
		// current. The direction is reset afterwards, so a second call without
		// updateSlideDirection changes nothing.
		cards = calendarAdapter.getAllItems();
		if (slideDirection == SlideDirection.RIGHT) {
			cards[position % cards.length].rightSlide();
			currentCard = cards[position % cards.length];
		} else if (slideDirection == SlideDirection.LEFT) {
			cards[position % cards.length].leftSlide();
			currentCard = cards[position % cards.length];
		}
		slideDirection = SlideDirection.NO_SILDE;
	}
	
	/**
	 * 按天查询课程
	 * @param customDate
	 */
	private void loadDayCourses(CustomDate customDate){
		// Example: a CustomDate string followed by " 00:01" and " 23:59" gives a one-day window.
		// isReload is false, so only the list changes.
		startDate = customDate.toString() + startTimeSuffix;
		endDate = customDate.toString() + endTimeSuffix;
		loadCourses(startDate, endDate , false);
	}
	/**
	 * 初始化日历
	 */
	private void setupCalendarPager() {
		calendarPager.setAdapter(calendarAdapter);
		// Month changes come from the previous/next buttons in onClick, which move the current
		// item by one.
		calendarPager.setCanScroll(false);
		// Page 498 is the starting point, which leaves room to page in both directions;
		// lastPageIndex holds the same value.
		calendarPager.setCurrentItem(498);
		calendarPager.setOnPageChangeListener(new HereCoursePageChangeListener(HereCourseFragment.this));
		if (currentCard == null) {
			resetCurrentCard();
		}
	}
	/**
	 * 按月查询课程
	 * @param customDate
	 */
	final void loadMonthCourses(CustomDate customDate) {
		// The year-month string is joined with "-" and the fixed day suffixes, and isReload is
		// true, so the calendar marks are rebuilt as well.
		startDate = customDate.toYMString() +"-"+ monthStartSuffix;
		endDate = customDate.toYMString() +"-"+ monthEndSuffix;
		loadCourses(startDate, endDate , true);
		
	}

	/**
	 * 重置card数据
	 */
	private void resetCurrentCard() {
		cards = calendarAdapter.getAllItems();
		// Example: the starting item 498 gives 498 % 3 = 0, so card 0 is current.
		currentCard = cards[calendarPager.getCurrentItem()
				% cards.length];
		slideDirection = SlideDirection.NO_SILDE;
	}
	/**
	 * 访问服务器，加载各种课程
	 * @param startTime
	 * 			开始时间
	 * @param endTime
	 * 			结束时间
	 * @param isReload
	 * 			false 刷新列表
	 * 			true 刷新日历
	 */
	private void loadCourses(String startTime ,String endTime,final boolean isReload){
		String url = "http://203.0.113.10//course/queryTeacherCourseSchedulesUsers.do";
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("startDate", startTime);
		params.put("endDate", endTime);
		SessionStringRequest request = new SessionStringRequest(1, url, params,null);
		// The callback keeps isReload so that the response updates either the month list and
		// calendar or the day list.
		HereCourseScheduleCallback callback = new HereCourseScheduleCallback(this, request,isReload);
		request.addHeader("Accept-Encoding", "*");
		request.setListener(callback);
		// The request carries the session id of the logged-in user stored in the application.
		request.setSessionId(application.getUserInfo().getSessionId());
		request.sendIfConnected(getActivity());
	}
	
	/**
	 * 更新课程信息对应的集合
	 * 
	 * @param response
	 * 			响应体
	 * @param isReload
	 * 			是否是更新月
	 */
	final void handleCourseResponse(String response,boolean isReload) {
		// The data is a JSON array string of TeacherCourseInfo. Any parse or view failure is
		// caught and printed, which leaves the lists as they were.
		try {
			BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
			if (baseResponse.getCode() != null && baseResponse.getCode().equals("0")) {
				if (baseResponse.getData() != null) {
					JSONArray arr = new JSONArray(baseResponse.getData());
					if (arr != null) {
						// Month results replace courseList and clear the day list, so the list
						// shows the whole month again.
						if(isReload){//重新加载日历
							courseList = JSON.parseArray(arr.toString(), TeacherCourseInfo.class);
							otherCourseList.clear();// 列表改显示月的课程，点击不再按选中天的课程
							updateCalendarData();
						}else{
							otherCourseList = JSON.parseArray(arr.toString(), TeacherCourseInfo.class);
						}
						if(otherCourseList != null){
							courseListView.setAdapter(adapter);
						}
						// A month load builds a new adapter because courseList now refers to a new
						// list object. A day load reuses the adapter and swaps in the day's
						// courses.
						if (isReload){
							adapter = new TeacherCourseAdapter(getActivity(), handler, courseList);
							courseListView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}else{
							adapter.setCourses(otherCourseList);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新日历数据
	 */
	private void updateCalendarData(){
		sortableItems.clear();
		for (int i = 0; i < courseList.size(); i++) {//当前月有课的时候
			TeacherCourseInfo teacherCourseInfo = courseList.get(i);
			String dateString = teacherCourseInfo.getStartCourseTime();
			// Takes characters 8–9 of the start time as the day; example: a "yyyy-MM-dd HH:mm"
			// value with "07" there gives 7. A shorter string throws, and handleCourseResponse
			// catches it.
			int day = Integer.valueOf(dateString.substring(8, 10));// 匹配天的id
			SortableItem item = new SortableItem();
			item.setCode(day);
			item.setRemark(teacherCourseInfo.getStartCourseTime());
			sortableItems.add(item);
		}
		currentCard.setData(sortableItems, currentMonth);
	}
	/**
	 * 判断滑动方向，添加动画效果
	 * @param position
	 */
	void updateSlideDirection(int position){
		// Example: moving from 498 to 499 sets RIGHT, and moving to 497 sets LEFT. An equal
		// position keeps the previous direction.
		if (position > lastPageIndex) {
			slideDirection = SlideDirection.RIGHT;
		} else if (position < lastPageIndex) {
			slideDirection = SlideDirection.LEFT;
		}
		lastPageIndex = position;
	}
	/**
	 * 更新月份显示，月份变化时重新加载当月课程
	 * 
	 */
	@Override
	public void onDateUnselected(CustomDate date) {
		monthText.setText(date.month + "月");
		weekText.setText(CalendarUtils.getTodayWeekday());
		yearText.setText("/" + date.getYear());
		// Only a month change reloads. The new month is stored and the selected day is reset, so
		// any day in it counts as new.
		if (currentMonth != date.month){
			Logger.log("", "other month   >>>>>>>>>>" + date.month);
			loadMonthCourses(date);//加载课程
			currentDate = date;
			currentMonth = currentDate.month;//重置月
			currentDay = 0;//新的月还没有选中的天
		}
	}
	/**
	 * 天日期的选择事件，用于刷新选中天具体的课程信息
	 * 
	 */
	@Override
	public void onDateSelected(CustomDate date) {
		// Days outside the current month are ignored, and tapping the already-selected day does
		// not reload.
		if (currentMonth == date.month){
			if (currentDay != date.day) {
				Logger.log("", "other day >>>>>>>>>>" + date.day);
				loadDayCourses(date);
				currentDay = date.day ;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPreMonth: // 点击上个月
			// Stepping the pager item by one moves one month back or forward.
			calendarPager.setCurrentItem(calendarPager.getCurrentItem() - 1);
			break;
		case R.id.btnNextMonth: // 点击下个月
			calendarPager.setCurrentItem(calendarPager.getCurrentItem() + 1);
			break;
		default:
			break;
		}
	}
	/**
	 * 列表项的接口回调
	 */
	public void onCategoryItemSelected(Object result) {
		if(result != null){
			UserCourseInfo userCourseInfo = (UserCourseInfo) result;
		}
		
	}
}
