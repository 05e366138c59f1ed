/*
 * Hosts the four-page main pager and its bottom bar, keeping currentIndex for the pager page and
 * selectedIndex for the highlighted bar item. onCreate runs autoLogin, installs a LocationHelper
 * on the application, builds the pages, selects the first tab and registers CourseSignReceiver.
 * onDestroy stops location and unregisters that receiver, so the two must stay paired. Touch
 * scrolling moves one page at a time unless the static scroll lock is set, and the back key asks
 * for a second press before leaving when no fragment is stacked.
 */
package com.obrotia;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.obrotia.adapter.HomeFragmentAdapter;
import com.obrotia.chat.core.ChatClient;
import com.obrotia.fragment.HereCourseFragment;
import com.obrotia.fragment.contacts.ContactsMainFragment;
import com.obrotia.fragment.contacts.ResultCallback;
import com.obrotia.pojo.UserInfo;
import com.obrotia.stacklib.BaseFragment;
import com.obrotia.stacklib.BaseFragmentActivity;
import com.obrotia.utils.DialogHelper;
import com.obrotia.utils.DialogHelper.LoadingDialog;
import com.obrotia.stacklib.Logger;
import com.obrotia.utils.LocationHelper;
import com.obrotia.utils.ToastUtil;
import com.obrotia.views.ChangeViewCallback;
import com.obrotia.views.OnBottomViewClickListener;
import com.obrotia.views.OnPageSelectListener;
import com.obrotia.views.SlideViewPager;
import com.obrotia.views.ToolbarBottomView;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseFragmentActivity implements
		View.OnClickListener, ResultCallback, ChangeViewCallback,
		OnBottomViewClickListener, OnPageSelectListener {
	/**
	 * Runs exitResetTask on the main thread after the back-press delay.
	 */
	private Handler handler = new Handler();
	LoadingDialog loadingDialog;
	private HomeFragmentAdapter pagerAdapter;
	SlideViewPager viewPager;
	private int currentIndex = 0;
	/**
	 * Bottom bar position; normalizeIndex maps it to a pager page.
	 */
	private int selectedIndex = 0;

	private ToolbarBottomView bottomBar;

	private List<Fragment> fragments;


	HomeCallback callback = new HomeCallbackAdapter(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		teacherCourseLayout = (FrameLayout) findViewById(R.id.fl_teacher_course);
		autoLogin();
		app.setContactsFragment(this);
		app.setHelper(new LocationHelper(this));
		initViewPager();
		// Must follow initViewPager, because it uses viewPager and bottomBar.
		selectFirstTab();
		registerStatusReceiver();
	}

	private void autoLogin() {
		// Logs into ChatClient with the stored credentials only when a user id is saved; an empty
		// id skips the chat login.
		UserInfo user = ((MyApplication) getApplication()).getUserInfo();
		String userId = user.getUserId();
		if (!TextUtils.isEmpty(userId))
			ChatClient.login(userId, user.getPassword());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	FrameLayout teacherCourseLayout;
	/**
	 * -1 means no deferred page; onResume consumes any value of 0 or more exactly once.
	 */
	private int pendingIndex = -1;

	@Override
	protected void onResume() {
		super.onResume();
		Logger.log("", ">>>>>> home onresume");
		AccountActivity.setExiting(false);// 设置应用不退出
		if (pendingIndex >= 0) {
			// Page 2 is ContactsMainFragment in initFragments' order and opens even without a
			// username; other pages need app.hasUsername(). pendingIndex is cleared either way, so
			// a pending 1 with no username is dropped.
			if (pendingIndex == 2 || app.hasUsername()) {
				setViewPagerIndex(pendingIndex);
			}
			pendingIndex = -1;
		}

		resetSelection();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.releaseImageLoader();
		app.getHelper().stopLocation();// 停止定位服务
		// Pairs with registerStatusReceiver in onCreate.
		unregisterReceiver(receiver);
	}

	@Override
	public void onResult(String resultString) {
		NotificationManager mng = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears all of the app's notifications before returning to the first tab.
		mng.cancelAll();// 取消所有的通知
		selectFirstTab();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbar_top_back_btn:
			openSearch();// 打开查询
			break;

		case R.id.toolbar_top_more_btn:
			// Opens the dialer with an empty number; the intent carries the new-task flag.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		}
	}

	private void setViewPagerIndex(int index) {
		// currentIndex is updated before the pager moves, so onPageSelected, if called for this
		// change, finds the same index and does not set the item again.
		currentIndex = index;
		viewPager.setCurrentItem(currentIndex);
	}

	private void resetSelection() {
	}

	private void setBottomSelection(int index) {
		selectedIndex = index;
		bottomBar.setSelectItemView(selectedIndex);
	}

	/**
	 * 将底部导航的位置转换为分页的位置
	 */
	private int normalizeIndex(int index) {
		// Every index maps to itself, e.g. bottom item 3 shows page 3, matching the four pages
		// added in initFragments.
		return index == 0 ? 0 : index + 0;
	}

	boolean backPressed;
	private Runnable exitResetTask = new HomeResetRunnable(this);

	/**
	 * 处理返回键的监听
	 */
	private void handleBackPress() {
		// 未按过返回键且没有子页面时提示再按一次退出
		if (!backPressed && getSupportFragmentManager().getBackStackEntryCount() <= 0) {
			backPressed = true;
			ToastUtil.showToast(this, R.string.exit_if_press_back_again);
			// exitResetTask runs after 1000 ms; while backPressed stays true, the next press takes
			// the else branch.
			handler.postDelayed(exitResetTask, 1000);
		} else {
			// 子页面（如签到页）先处理返回键
			Fragment top = getSupportFragmentManager().findFragmentById(R.id.fl_teacher_course);
			// A BaseFragment in fl_teacher_course gets the first chance; if it returns true the
			// key is consumed, otherwise the default back handling runs.
			if (!(top instanceof BaseFragment) || !((BaseFragment) top).onBackPressed()) {
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onBackPressed() {
		handleBackPress();
	}

	private void openSearch() {
		startActivity(new Intent(this, GlobalSearchActivity.class));// 打开查询的activity
	}

	/**
	 * 初始化视图分页
	 */
	private void initViewPager() {
		viewPager = (SlideViewPager) findViewById(R.id.activity_home_viewpager);//分页视图
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);//缓存
		bottomBar = (ToolbarBottomView) findViewById(R.id.activity_home_toolbar_bottomview);//分页底部
		bottomBar.setOnBottomViewClickListener(this);//监听状态的设置
		initFragments();
	}

	/**
	 * 选择第一个导航栏（首页）
	 */
	private void selectFirstTab() {
		setViewPagerIndex(0);//首先到首页
		setBottomSelection(0);
	}

	/**
	 * 初始化分页适配器
	 */
	private void initFragments() {
		// The list order fixes the page indices: 0 home, 1 HereCourseFragment, 2 contacts, 3
		// PersonalCenterFragment.
		this.fragments = new ArrayList<Fragment>();
		this.fragments.add(new HomeFragment());// 首页
		this.fragments.add(new HereCourseFragment());
		this.fragments.add(new ContactsMainFragment());// 联系人
		this.fragments.add(new PersonalCenterFragment());
		this.pagerAdapter = new HomeFragmentAdapter(
				getSupportFragmentManager(), this.fragments);
		this.viewPager.setAdapter(this.pagerAdapter);//分页显示
	}

	// 滑动事件监听器 当滑动页面切换选中tab
	@Override
	public void onPageSelected(int index) {
		// Moves the pager only when the reported page differs, which keeps currentIndex in step
		// with swipes.
		if (this.currentIndex != index) {
			this.viewPager.setCurrentItem(index);
			this.currentIndex = index;
		}
		this.resetSelection();
	}

	@Override
	public void onTouchScroll(boolean leftDirection, boolean rightDirection) {
		// The lock is static, so when HomeFragment sets it, touch paging stops for every
		// HomeActivity.
		if (!isScrollLocked()) {
			// Left alone means next page and right alone means previous; both or neither do
			// nothing. With four pages, index 1 plus left becomes 2, while left at 3 or right at 0
			// returns unchanged.
			if (leftDirection && !rightDirection) {
				Logger.log("", "onTouchScroll .LEFT_DIRECTION mCurIndex >>>>>>>>>>>>>>"+currentIndex);
				if (currentIndex >= this.fragments.size() - 1) {
					return;
				}
				currentIndex ++;
			} else if (!leftDirection && rightDirection) {
				Logger.log("", "onTouchScroll .RIGHT_DIRECTION mCurIndex >>>>>>>>>>>>>>"+currentIndex);
				if (currentIndex <= 0) {
					return;
				}
				currentIndex --;
			} else {
				return;
			}
			this.viewPager.setCurrentItem(currentIndex);
			resetSelection();
		}
	}

	CourseSignReceiver receiver;

	/**
	 * 返回加载对话框
	 * @return Dialog
	 */
	@Override
	public Dialog showLoadingDialog() {
		Dialog dialog = null;
		// Reuses a dialog that is still showing, so repeated calls do not stack dialogs; otherwise
		// a new one is created and kept in loadingDialog for dismissLoadingDialog.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			dialog = loadingDialog;
		} else {
			loadingDialog = DialogHelper.getInstance(this).showLoadingDialog(0);
			return loadingDialog;
		}
		return dialog;
	}

	/**
	 * 关闭加载对话框
	 */
	@Override
	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	// 底部点击事件监听器
	@Override
	public void onBottomItemSelected(int index) {
		// Sent before switching pages; the receiver this activity registers for the same action
		// also gets it.
		Intent intent = new Intent("action_gone_course_sign");
		this.sendBroadcast(intent);
		this.selectedIndex = index;
		this.viewPager.setCurrentItem(this.normalizeIndex(this.selectedIndex));
		bottomBar.setSelectItemView(this.selectedIndex);
		this.resetSelection();
	}

	/**
	 * 选择静默选择的页面
	 * @param index 位置
	 */
	@Override
	public void onPageSelectedSilently(int index) {
		// Same as onPageSelected, but without calling resetSelection.
		if (currentIndex != index) {
			this.viewPager.setCurrentItem(index);
			this.currentIndex = index;
		}
	}

	// 设置viewpager是否可以滚动
	private static boolean isScrollLocked = false;

	/**
	 * The flag is shared by every HomeActivity; HomeFragment sets it to true when its view is
	 * created.
	 */
	public static void setScrollLocked(boolean b) {
		isScrollLocked = b;
	}

	public static boolean isScrollLocked() {
		return isScrollLocked;
	}

	/**
	 * The filter covers both course-sign actions; onBottomItemSelected sends the first of them.
	 */
	void registerStatusReceiver() {
		receiver = new CourseSignReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_gone_course_sign");
		filter.addAction("action_show_course_sign");
		registerReceiver(receiver, filter);
	}
}
