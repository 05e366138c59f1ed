/*
 * Steps the wheel's scroll animation. Each message advances the scroller, applies the distance
 * moved to the wheel and re-posts itself until the motion stops, then settles the wheel.
 */
package com.obrotia.picker;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler {

	final WheelView wheelView;

	WheelScrollHandler(WheelView wheelView) {
		super();
		this.wheelView = wheelView;
	}

	@Override
	public void handleMessage(Message msg) {
		wheelView.scroller.computeScrollOffset();
		int currY = wheelView.scroller.getCurrY();
		// Delta is the last position minus the current one, so 125 followed by 100 scrolls the
		// wheel by 25.
		int delta = wheelView.lastScrollY - currY;
		wheelView.lastScrollY = currY;
		if (delta != 0) {
			wheelView.doScroll(delta);
		}

		// scrolling is not finished when it comes to final Y
		// so, finish it manually
		if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
			currY = wheelView.scroller.getFinalY();
			wheelView.scroller.forceFinished(true);
		}
		if (!wheelView.scroller.isFinished()) {
			wheelView.animationHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			wheelView.justify();
		} else {
			wheelView.finishScrolling();
		}

	}
}
