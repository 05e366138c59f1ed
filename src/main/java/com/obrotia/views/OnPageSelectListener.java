/*
 * Two callbacks that each receive a page index; TitleViewClickListener calls onPageSelected for
 * tab taps.
 */
package com.obrotia.views;

/**
 * 页面选择监听器
 */
public interface OnPageSelectListener {

	void onPageSelected(int index);

	void onPageSelectedSilently(int index);
}
