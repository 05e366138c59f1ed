package com.obrotia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Taps toggle the controls. Vertical drags change brightness on the left half and volume on the
 * right half. Horizontal drags seek.
 */
class VideoTouchListener implements View.OnTouchListener {

	final PlayVideoActivity activity;

	VideoTouchListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		boolean vertical;
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// 以最后一次按在屏幕上的事件为准
			activity.lastTouchX = x;
			activity.lastTouchY = y;
			activity.downX = ((int) x);
			activity.downY = ((int) y);
			break;
		case MotionEvent.ACTION_UP:
			// A move of more than touchSlop on either axis counts as a drag, not a tap, so the
			// controls are left as they are.
			if ((Math.abs(x - activity.downX) > activity.touchSlop)
					|| (Math.abs(y - activity.downY) > activity.touchSlop)) {
				activity.controlsShown = false;
			}
			activity.lastTouchX = 0.0f;
			activity.lastTouchY = 0.0f;
			activity.downX = 0;
			if (activity.controlsShown) {
				activity.toggleControls();
			}
			activity.controlsShown = true;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - activity.lastTouchX;
			float dy = y - activity.lastTouchY;
			float absDx = Math.abs(dx);
			float absDy = Math.abs(dy);
			// vertical 为 true 表示竖直滑动，否则为水平滑动
			vertical = false;
			// Steps within touchSlop on both axes break out without updating lastTouch, so small
			// moves add up until one axis passes it. For example, with touchSlop 30, dx 40 and dy
			// 10 is horizontal.
			if ((absDx > activity.touchSlop) && (absDy > activity.touchSlop)) {
				if (absDx < absDy) {
					vertical = true;
				}
			} else if ((absDx < activity.touchSlop)
					&& (absDy > activity.touchSlop)) {
				vertical = true;
			} else if (!(absDx > activity.touchSlop)
					|| !(absDy < activity.touchSlop)) {
				break;
			}
			if (vertical) {
				if (x < activity.seekRange / 2.0f) {
					if (dy > 0.0f) {
						activity.decreaseBrightness(absDy);
					} else if (dy < 0.0f) {
						activity.increaseBrightness(absDy);
					}
				} else if (dy > 0.0f) {
					activity.decreaseVolume(absDy);
				} else if (dy < 0.0f) {
					activity.increaseVolume(absDy);
				}
			} else if (dx > 0.0f) {
				activity.forward(absDx);
			} else if (dx < 0.0f) {
				activity.backward(absDx);
			}
			activity.lastTouchX = x;
			activity.lastTouchY = y;
			break;
		}
		return true;
	}

}
