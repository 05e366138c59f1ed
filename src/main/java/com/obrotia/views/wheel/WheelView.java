/*
 * Narrows the picker WheelView's API: setViewAdapter accepts only an ArrayWheelAdapter, and this
 * package's listener interface is adapted to the picker's.
 */
package com.obrotia.views.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel of the choosing popups: the picker package's wheel, fed with an ArrayWheelAdapter and
 * telling its changes with this wheel as the source.
 */
public class WheelView extends com.obrotia.picker.WheelView {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        setAdapter(adapter);
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        addChangingListener(new com.obrotia.picker.OnWheelChangedListener() {
            @Override
            public void onChanged(com.obrotia.picker.WheelView wheel, int oldValue, int newValue) {
                // WheelView.this is passed instead of the picker's wheel argument, so listeners
                // get this subclass without casting. Each call adds a new wrapper around the
                // listener.
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }
}
