/*
 * Keeps RollViewPager's currentItem in step with the selected page, so RollViewPagerTask advances
 * from the page actually showing. It also sets the pager's mIsChanged flag and forwards the
 * position to the optional page-change listener.
 */
package com.obrotia.views;

import android.support.v4.view.ViewPager;

/**
 * 记录当前页，并通知 OnViewPagerChangeListener
 */
class RollPageChangeListener implements ViewPager.OnPageChangeListener {
	final RollViewPager pager;

	RollPageChangeListener(RollViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onPageSelected(int position) {
		pager.currentItem = position;
		pager.mIsChanged = true;
		if (pager.onViewPagerChangeListener != null) {
			pager.onViewPagerChangeListener.onPageChange(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
