/*
 * Process-wide singleton stack of activities, built on ObjectStack, that closes activities from
 * the top down by popping each one and calling finish on it.
 */
package com.obrotia.stacklib;

import android.app.Activity;

public class ActivityStack extends ObjectStack<Activity> {

	private static ActivityStack instance = new ActivityStack();

	public static ActivityStack getInstance() {
		return instance;
	}

	/**
	 * Classes are compared by canonical name. If no activity of that class is on the stack, the
	 * loop empties the whole stack.
	 */
	public void popUntil(Class clazz) {
		while (!isEmpty()
				&& !peek().getClass().getCanonicalName()
						.equals(clazz.getCanonicalName())) {
			pop().finish();
		}
	}

	public void popAll() {
		while (!isEmpty()) {
			pop().finish();
		}
	}
	
	public void popToRoot(){
		// Stops at one, keeping only the earliest-pushed activity, which sits at the bottom.
		while(size() > 1){
			pop().finish();
		}
	}
	
}
