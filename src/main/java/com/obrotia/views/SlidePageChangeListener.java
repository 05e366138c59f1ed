/*
 * Works out SlideViewPager's drag direction from successive positionOffsetPixels values and
 * reports it when scrolling stops. isScrolling, lastValue, left and right are shared as fields on
 * the pager.
 */
package com.obrotia.views;

import android.support.v4.view.ViewPager;

/**
 * 记录 SlideViewPager 的滑动方向，滑动结束后通知 ChangeViewCallback
 */
class SlidePageChangeListener implements ViewPager.OnPageChangeListener {
	final SlideViewPager pager;

	SlidePageChangeListener(SlideViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Direction is recorded only while the finger drags: a rising offset sets left, a falling
		// one sets right.
		if (pager.isScrolling && pager.lastValue != positionOffsetPixels) {
			pager.left = pager.lastValue < positionOffsetPixels;
			pager.right = !pager.left;
		}
		// Updated on every call, settling included, so the next comparison is against the latest
		// offset.
		pager.lastValue = positionOffsetPixels;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// isScrolling is false during settling, so the snap after release doesn't change the
		// recorded direction.
		pager.isScrolling = state == ViewPager.SCROLL_STATE_DRAGGING;
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (pager.changeViewCallback != null) {
				pager.changeViewCallback.onTouchScroll(pager.left, pager.right);
			}
			// Cleared after reporting so the next gesture starts with no direction.
			pager.left = false;
			pager.right = false;
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (pager.changeViewCallback != null) {
			pager.changeViewCallback.onPageSelected(position);
		}
	}
}
