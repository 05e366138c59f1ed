/*
 * Animation listener that removes the player's top control bar once its hide animation ends, using
 * GONE so the bar no longer takes layout space.
 */
package com.obrotia;

import android.view.View;
import android.view.animation.Animation;

class HideTopPanelAnimationListener extends BasePanelAnimationListener {

	final PlayVideoActivity activity;

	/**
	 * The first activity is stored by the base class, and only the second is used to reach
	 * topLayout.
	 */
	HideTopPanelAnimationListener(PlayVideoActivity activity,
			PlayVideoActivity parentActivity) {
		super(activity);
		this.activity = parentActivity;
	}

	/**
	 * topLayout is hidden only after the base class has handled the animation end.
	 */
	public void onAnimationEnd(Animation animation) {
		super.onAnimationEnd(animation);
		activity.topLayout.setVisibility(View.GONE);
	}

}
