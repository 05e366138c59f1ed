/*
 * Animation listener that removes the player's bottom control bar once its hide animation ends,
 * using GONE so the bar no longer takes layout space.
 */
package com.obrotia;

import android.view.View;
import android.view.animation.Animation;

class HideBottomPanelAnimationListener extends BasePanelAnimationListener {

	final PlayVideoActivity activity;

	/**
	 * The first activity is stored by the base class, and only the second is used to reach
	 * bottomLayout.
	 */
	HideBottomPanelAnimationListener(PlayVideoActivity playVideoActivity,
			PlayVideoActivity activity) {
		super(playVideoActivity);
		this.activity = activity;
	}

	/**
	 * bottomLayout is hidden only after the base class has handled the animation end.
	 */
	public void onAnimationEnd(Animation animation) {
		super.onAnimationEnd(animation);
		activity.bottomLayout.setVisibility(View.GONE);
	}

}
