/*
 * Application subclass that, at process start, caches the shared ActivityStack and turns Logger
 * output on.
 */
package com.obrotia.stacklib;

import android.app.Application;

public class BaseApplication extends Application {

	private boolean initialized = false;

	private ActivityStack activityStack;

	void initActivityStack() {
		// Repeat calls keep the cached reference. getInstance returns the same static object
		// either way.
		if (activityStack == null) {
			activityStack = ActivityStack.getInstance();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initActivityStack();
		Logger.setEnabled(true);
	}
}
