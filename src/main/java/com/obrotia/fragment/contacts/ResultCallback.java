/*
 * Callback that takes one string result from a finished action.
 */
package com.obrotia.fragment.contacts;

public interface ResultCallback {
	void onResult(String contents);
}
