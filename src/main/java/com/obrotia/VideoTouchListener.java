package com.obrotia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Taps toggle the controls. Vertical drags change brightness on the left half and volume on the
 * right half. Horizontal drags seek.
 */
class VideoTouchListener implements View.OnTouchListener {

	final PlayVideoActivity activity;

	VideoTouchListener(PlayVideoActivity paramPlayVideoBasicActivity) {
		activity = paramPlayVideoBasicActivity;
	}

	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		float f1 = paramMotionEvent.getX();
		float f2 = paramMotionEvent.getY();
		boolean bool1;
		switch (paramMotionEvent.getAction()) {

		case 0:
			// 以最后一次按在屏幕上的事件为准
			activity.lastTouchX = f1;
			activity.lastTouchY = f2;
			activity.downX = ((int) f1);
			activity.downY = ((int) f2);
			break;
		case 1:
			// A move of more than textSizePx on either axis counts as a drag, not a tap, so the
			// controls are left as they are.
			if ((Math.abs(f1 - activity.downX) > activity.textSizePx)
					|| (Math.abs(f2 - activity.downY) > activity.textSizePx)) {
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
		case 2:
			float f3 = f1 - activity.lastTouchX;
			float f4 = f2 - activity.lastTouchY;
			float f5 = Math.abs(f3);
			float f6 = Math.abs(f4);
			// bool1 为 true 表示竖直滑动，否则为水平滑动
			bool1 = false;
			// Steps within textSizePx on both axes break out without updating lastTouch, so small
			// moves add up until one axis passes it. For example, with textSizePx 30, dx 40 and dy
			// 10 is horizontal.
			if ((f5 > activity.textSizePx) && (f6 > activity.textSizePx)) {
				if (f5 < f6) {
					bool1 = true;
				}
			} else if ((f5 < activity.textSizePx)
					&& (f6 > activity.textSizePx)) {
				bool1 = true;
			} else if (!(f5 > activity.textSizePx)
					|| !(f6 < activity.textSizePx)) {
				break;
			}
			if (bool1) {
				if (f1 < activity.seekRange / 2.0f) {
					if (f4 > 0.0f) {
						activity.decreaseBrightness(f6);
					} else if (f4 < 0.0f) {
						activity.increaseBrightness(f6);
					}
				} else if (f4 > 0.0f) {
					activity.decreaseVolume(f6);
				} else if (f4 < 0.0f) {
					activity.increaseVolume(f6);
				}
			} else if (f3 > 0.0f) {
				activity.forward(f5);
			} else if (f3 < 0.0f) {
				activity.seekBy(f5);
			}
			activity.lastTouchX = f1;
			activity.lastTouchY = f2;
			break;
		}
		return true;
	}

}
