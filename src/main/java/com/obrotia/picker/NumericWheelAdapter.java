/*
 * Supplies WheelView with consecutive integers as text, computed from each index instead of being
 * stored.
 */
package com.obrotia.picker;

/**
 * The numbers from min to max, each formatted with format when one is given.
 */
public class NumericWheelAdapter implements WheelAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		// Both ends count: 1 to 12 gives 12 items, and a max one below min gives none.
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}

	@Override
	public int getMaxLength() {
		// Only the first and last items are compared; with 0 to 59 and %02d, both are 2 characters
		// long.
		return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
	}
}
