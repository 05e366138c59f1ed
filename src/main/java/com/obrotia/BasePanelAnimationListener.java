/*
 * Animation listener for the video player's control panels whose three hooks all do nothing, so
 * subclasses can call super.onAnimationEnd first without side effects.
 */
package com.obrotia;

import android.view.animation.Animation;

/**
 * 播放界面控制栏动画的监听，子类在动画结束时隐藏各自的控制栏
 */
class BasePanelAnimationListener implements Animation.AnimationListener {

	final PlayVideoActivity playVideoActivity;

	BasePanelAnimationListener(PlayVideoActivity activity) {
		playVideoActivity = activity;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
