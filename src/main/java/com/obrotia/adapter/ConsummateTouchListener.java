/*
 * On finger lift, records the touched row's position, read from the view's tag, as the adapter's
 * selected row; returning false lets the EditText still handle the touch.
 */
package com.obrotia.adapter;

import android.view.MotionEvent;
import android.view.View;

class ConsummateTouchListener implements View.OnTouchListener {
	final ConsummateAdapter adapter;

	ConsummateTouchListener(ConsummateAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			adapter.selectedPosition = (Integer) v.getTag();
		}
		return false;
	}
}
