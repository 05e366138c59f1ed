/*
 * Calendar pager listener that acts only when a page is selected; both scroll callbacks are empty.
 */
package com.obrotia.fragment;

import android.support.v4.view.ViewPager;

/**
 * 日历翻页：记下翻页方向，再让翻到的卡片换到上一个月或下一个月
 */
class HereCoursePageChangeListener implements ViewPager.OnPageChangeListener {
	final HereCourseFragment fragment;

	HereCoursePageChangeListener(HereCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// Both calls receive the newly selected page position, and direction is updated before the
		// card moves.
		fragment.updateSlideDirection(position);
		fragment.slideCard(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
