/*
 * Lays out year, month and day wheels in a row and keeps the chosen date in one Calendar that
 * starts at the current date. All three wheels report to onChanged, which moves the calendar,
 * rebuilds the day wheel for the month's length and tells the DateChangeListener. onMeasure pushes
 * the calendar's date back onto the wheels. A listener must be set before the first measure,
 * because moving a wheel reaches onChanged, which calls the listener without a null check.
 */
package com.obrotia.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Year, month and day wheels (WeekPicker without the week wheel). Each turn is reported as
 * onDateChanged(year, month, day, dayOfWeek), month counting from 1.
 */
public class DatePicker extends LinearLayout implements OnWheelChangedListener {

    private WheelView years;
    private WheelView months;
    private WheelView days;
    /**
     * The selected date; the wheels only display it and the getters read it.
     */
    Calendar calendar = Calendar.getInstance();
    DateChangeListener onChangeListener;

    public DatePicker(Context context) {
        super(context);
        init(context);
    }

    public DatePicker(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Months and days are cyclic, so turning past 12 wraps to 01; the year wheel stops at 1900 and
     * 2100.
     */
    private void init(final Context context) {
        // Years 1900 to 2100 (index year - 1900), months 01 to 12, days 01 to the month's length.
        years = addWheel(context, 160, new NumericWheelAdapter(1900, 2100), false);
        months = addWheel(context, 120, new NumericWheelAdapter(1, 12, "%02d"), true);
        // The first day count comes from the current month at construction.
        days = addWheel(context, 120, new NumericWheelAdapter(1,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"), true);
    }

    /**
     * Sets the width in pixels, a 16-pixel right margin and 3 visible rows, and registers this
     * picker as the wheel's listener.
     */
    private WheelView addWheel(Context context, int width, WheelAdapter adapter, boolean cyclic) {
        WheelView wheel = new WheelView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 16, 0);
        wheel.setLayoutParams(params);
        wheel.setAdapter(adapter);
        wheel.setVisibleItems(3);
        wheel.setCyclic(cyclic);
        wheel.addChangingListener(this);
        addView(wheel);
        return wheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // add keeps the day inside the new month; the day wheel then runs to that month's length.
        if (wheel == years) {
            // Adds the difference between the wheel's year and the calendar's: index 124 with the
            // calendar in 2023 adds 1, giving 2024.
            calendar.add(Calendar.YEAR, newValue + 1900 - getYear());
        } else if (wheel == months) {
            // Example: index 1 from a calendar at 31 March adds -1 month, giving 29 February in a
            // leap year.
            calendar.add(Calendar.MONTH, newValue + 1 - getMonth());
        } else {
            // Day indices are zero-based, so index 0 sets the 1st.
            calendar.set(Calendar.DAY_OF_MONTH, newValue + 1);
        }
        // setAdapter pulls the day wheel's current item down when the new month is shorter,
        // without notifying anyone.
        days.setAdapter(new NumericWheelAdapter(1,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"));
        onChangeListener.onDateChanged(getYear(), getMonth(), getDay(), getDayOfWeek());
    }

    public int getDay(){
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfWeek(){
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public int getMonth(){
        // Calendar months count from 0, so January reads 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getYear(){
        return calendar.get(Calendar.YEAR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // As in MonthPicker: the wheels are set from the calendar, which reports the first date.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each set that moves a wheel fires onChanged with a zero change, so the calendar stays
        // put and the listener receives its date.
        setYear(getYear());
        setMonth(getMonth());
        setDay(getDay());
    }

    public void setDay(int day){
        // The day wheel is cyclic, so an out-of-range day wraps: 32 in a 31-day month shows the
        // 1st.
        days.setCurrentItem(day - 1);
    }

    public void setMonth(int month){
        months.setCurrentItem(month - 1);
    }

    public void setOnChangeListener(DateChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setYear(int year){
        // The year wheel is not cyclic, so a year outside 1900 to 2100 leaves it unchanged.
        years.setCurrentItem(year - 1900);
    }
}
