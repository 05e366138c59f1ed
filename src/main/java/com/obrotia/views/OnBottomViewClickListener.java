/*
 * Receives the position of the tapped bottom-bar tab.
 */
package com.obrotia.views;

/**
 * 底部栏标签点击监听器
 */
public interface OnBottomViewClickListener {

	void onBottomItemSelected(int index);
}
