/*
 * Shows the volume percentage in one Toast that is created up front and reused, so each setPercent
 * call changes its text and shows it again.
 */
package com.obrotia.views;

import android.app.Activity;
import android.widget.Toast;

/**
 * 调节音量时提示当前音量百分比
 */
public class VolumeIndicator {

	private final Toast toast;

	public VolumeIndicator(Activity activity) {
		toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
	}

	public void setPercent(int percent) {
		toast.setText("音量 " + percent + "%");
		toast.show();
	}
}
