/*
 * A callback through which the picker dialog hands back a request code and the chosen value.
 */
package com.obrotia.dialog;

public interface ResultListener {
	void onResult(int requestCode, Object data);
}
