/*
 * Lays out two cyclic wheels, hours then minutes, and keeps the chosen time in one Calendar that
 * starts at the current time. Both wheels report to onChanged, which writes the new index straight
 * into the calendar and tells the OnTimeChangeListener. onMeasure pushes the calendar's time onto
 * the wheels. The listener must be set before the first measure, because moving a wheel calls it
 * without a null check.
 */
package com.obrotia.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Hour (00 to 23) and minute (00 to 59) wheels. Each turn is reported as onTimeChanged(hour, minute).
 */
public class TimePicker extends LinearLayout implements OnWheelChangedListener {

    private WheelView hours;
    private WheelView minutes;
    Calendar calendar = Calendar.getInstance();
    OnTimeChangeListener onChangeListener;

    public TimePicker(Context context) {
        super(context);
        init(context);
    }

    public TimePicker(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        // Both adapters start at 0, so a wheel index equals its hour or minute and needs no
        // offset.
        hours = addWheel(context, new NumericWheelAdapter(0, 23, "%02d"));
        minutes = addWheel(context, new NumericWheelAdapter(0, 59, "%02d"));
    }

    private WheelView addWheel(Context context, WheelAdapter adapter) {
        WheelView wheel = new WheelView(context);
        // Each wheel is 120 pixels wide with a 16-pixel right margin and 3 visible rows; cyclic,
        // so 23 turns on to 00.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(120, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 16, 0);
        wheel.setLayoutParams(params);
        wheel.setAdapter(adapter);
        wheel.setVisibleItems(3);
        wheel.setCyclic(true);
        wheel.addChangingListener(this);
        addView(wheel);
        return wheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only these two wheels are registered, so any wheel that is not hours is taken as
        // minutes.
        calendar.set(wheel == hours ? Calendar.HOUR_OF_DAY : Calendar.MINUTE, newValue);
        onChangeListener.onTimeChanged(getHourOfDay(), getMinute());
    }

    public int getHourOfDay(){
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute(){
        return calendar.get(Calendar.MINUTE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // As in MonthPicker: the wheels are set from the calendar, which reports the first time.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A wheel already showing the value fires nothing; otherwise onChanged writes the same
        // value back and calls the listener.
        setHourOfDay(getHourOfDay());
        setMinute(getMinute());
    }

    public void setHourOfDay(int hourOfDay){
        // The value is used as the index directly; since the wheel is cyclic, 24 wraps to 00.
        hours.setCurrentItem(hourOfDay);
    }

    public void setMinute(int minute){
        minutes.setCurrentItem(minute);
    }

    public void setOnChangeListener(OnTimeChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
