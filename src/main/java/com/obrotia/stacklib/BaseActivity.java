/*
 * Base activity that adds itself to the shared ActivityStack when created and removes itself when
 * destroyed, so the stack tracks its live instances.
 */
package com.obrotia.stacklib;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

	public ActivityStack getActivityStack() {
		return ActivityStack.getInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivityStack().add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getActivityStack().remove(this);
	}
}
