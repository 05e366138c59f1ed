/*
 * Receives the new page position of a pager; RollViewPager stores one through
 * setOnViewPagerChangeListener.
 */
package com.obrotia.views;

/**
 * 定义一个ViewPager改变监听器，在页面变化后被调用
 */
public interface OnViewPagerChangeListener{
	void onPageChange(int position);
}
