/*
 * Implemented by the owner of a SlideViewPager: onTouchScroll gets the drag direction once
 * scrolling stops, and onPageSelected gets the new page index.
 */
package com.obrotia.views;

/**
 * SlideViewPager 滑动切换页面的回调
 */
public interface ChangeViewCallback {

	void onTouchScroll(boolean leftDirection, boolean rightDirection);

	void onPageSelected(int index);
}
