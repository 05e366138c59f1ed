/*
 * Forwards a bottom-bar tab click to ToolbarBottomView's listener, passing the position stored in
 * the clicked view's Integer tag.
 */
package com.obrotia.views;

import android.view.View;

/**
 * 底部栏标签的点击：标签的tag是它的位置
 */
class BottomViewClickListener implements View.OnClickListener {
	final ToolbarBottomView view;

	BottomViewClickListener(ToolbarBottomView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, the click is dropped.
		if (view.listener != null) {
			view.listener.onBottomItemSelected((Integer) v.getTag());
		}
	}
}
