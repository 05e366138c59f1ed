/*
 * Callback contract that hands an activity result, with its request code, result code and returned
 * Intent, to an implementer.
 */
package com.obrotia.stacklib;

import android.content.Intent;

public interface ActivityResultListener {

	void onActivityResult(int requestCode, int resultCode, Intent data);
	
}
