/*
 * WheelView passes itself with the previous and new zero-based item indices.
 */
package com.obrotia.picker;

/**
 * Told each time a wheel's current item changes.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
