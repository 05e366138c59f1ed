/*
 * Serves an array to the picker's wheel, showing each item as its toString text.
 */
package com.obrotia.views.wheel;

import android.content.Context;

import com.obrotia.picker.WheelAdapter;

/**
 * The items of an array, shown by their text.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        return items[index].toString();
    }

    @Override
    public int getMaxLength() {
        // Returns the longest toString length, or 0 for an empty array: {"Jan", "March"} gives 5.
        int max = 0;
        for (T item : items) {
            max = Math.max(max, item.toString().length());
        }
        return max;
    }
}
