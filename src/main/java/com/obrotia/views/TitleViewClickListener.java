/*
 * Handles a tap on a title tab. The view's Integer tag is the tab index, which is highlighted
 * through setSelectItemView and then passed to the optional OnPageSelectListener.
 */
package com.obrotia.views;

import android.view.View;

/**
 * 顶部标题标签的点击：标签的tag是它的位置
 */
class TitleViewClickListener implements View.OnClickListener {
	final ToolbarTopSecondView view;

	TitleViewClickListener(ToolbarTopSecondView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		// The tab is highlighted even when no listener is set.
		view.setSelectItemView(index);
		if (view.listener != null) {
			view.listener.onPageSelected(index);
		}
	}
}
