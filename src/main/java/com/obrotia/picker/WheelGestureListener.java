/*
 * Turns touch gestures into wheel motion: a drag scrolls the wheel directly, a fling starts the
 * shared scroller and hands the animation to the message loop, and a touch during motion halts it.
 */
package com.obrotia.picker;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that drives the wheel's scrolling and flinging.
 */
class WheelGestureListener extends
		GestureDetector.SimpleOnGestureListener {

	final WheelView wheelView;

	WheelGestureListener(WheelView wheelView) {
		super();
		this.wheelView = wheelView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		if (wheelView.isScrollingPerformed) {
			wheelView.scroller.forceFinished(true);
			wheelView.clearMessages();
			return true;
		}
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// This is the absolute pixel position; for example, item 3 at height 40 with offset 5
		// gives 125.
		wheelView.lastScrollY = wheelView.currentItem
				* wheelView.getItemHeight() + wheelView.scrollingOffset;
		// Non-cyclic bounds cover all items, so 12 items of 40 px allow 0 to 480; cyclic wheels
		// are effectively unbounded in both directions.
		int maxY = (wheelView.isCyclic ? Integer.MAX_VALUE
				: wheelView.adapter.getItemsCount()
						* wheelView.getItemHeight());
		int minY = (wheelView.isCyclic ? -maxY : 0);
		wheelView.scroller.fling(0, wheelView.lastScrollY, 0,
				(int) -velocityY / 2, 0, 0, minY, maxY);
		wheelView.setNextMessage(0);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		wheelView.startScrolling();
		wheelView.doScroll((int) -distanceY);
		return true;
	}

}
