/*
 * Shows four wheels: year, month, day and week of year. The selected date is kept in a Calendar
 * whose weeks start on Monday, and the getters read from it. The setters turn a value into a
 * zero-based wheel index. Each measure pass writes the Calendar's year, month and day back onto
 * the wheels but leaves the week wheel alone. Static helpers compute the week number of a date and
 * the number of weeks in a year.
 */
package com.obrotia.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

public class WeekPicker extends LinearLayout {

    private WheelView years;
    private WheelView months;
    WheelView days;
    private WheelView weeks;
    Calendar calendar = Calendar.getInstance();
	DateChangeListener onChangeListener;

	public WeekPicker(Context context) {
		super(context);
        init(context);
	}

    public WeekPicker(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Uses the locale's default first day of the week, not the Monday start the picker's own
     * Calendar uses.
     */
    public static int getCurrentWeekOfYear(){
        return Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Month is given from 1 to 12 and stored zero-based. Fields that are not set, such as the time
     * of day, keep the current values. Weeks start on Monday, while the minimum number of days in
     * the first week stays at the locale default.
     */
    public static int caculateWeekOfYear(int year, int month, int dayOfMonth){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, dayOfMonth);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }
    /**
     * Counts weeks using the current month and day moved into the given year, with the locale's
     * first day of the week rather than Monday.
     */
    public static int getTotalWeekOfYear(int year){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        return calendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
    }

    /**
     * These initializers run before the constructor calls init, so each listener exists when its
     * wheel registers it.
     */
    private OnWheelChangedListener onYearsChangedListener = new WeekYearsChangedListener(this);

    private OnWheelChangedListener onMonthsChangedListener = new WeekMonthsChangedListener(this);

    private OnWheelChangedListener onDaysChangedListener = new DayChangeListener(this);

    private OnWheelChangedListener onWeeksChangedListener = new WeekChangeListener(this);

	private void init(final Context context) {
        // Set before the week wheel is built, so the week count read below counts weeks that start
        // on Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
		years = new WheelView(context);
		LinearLayout.LayoutParams years_params =
                new LinearLayout.LayoutParams(160, LayoutParams.WRAP_CONTENT);
		years_params.setMargins(0, 0, 16, 0);
		years.setLayoutParams(years_params);
		years.setAdapter(new NumericWheelAdapter(1900, 2100));
		years.setVisibleItems(3);
		years.addChangingListener(onYearsChangedListener);
		addView(years);

		months = new WheelView(context);
		LinearLayout.LayoutParams months_params = new LinearLayout.LayoutParams(120, LayoutParams.WRAP_CONTENT);
		months_params.setMargins(0, 0, 16, 0);
		months.setLayoutParams(months_params);
		months.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		months.setVisibleItems(3);
		months.setCyclic(true);
		months.addChangingListener(onMonthsChangedListener);
		addView(months);

        days = new WheelView(context);
        LinearLayout.LayoutParams days_params = new LinearLayout.LayoutParams(120, LayoutParams.WRAP_CONTENT);
        days_params.setMargins(0, 0, 16, 0);
        days.setLayoutParams(days_params);
        // Days in the current month, for example 28 or 29 for February, fixed when init runs.
        int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        days.setAdapter(new NumericWheelAdapter(1, maxDate, "%02d"));
        days.setVisibleItems(3);
        days.setCyclic(true);
        days.addChangingListener(onDaysChangedListener);
        addView(days);

        weeks = new WheelView(context);
        LinearLayout.LayoutParams weeks_params = new LinearLayout.LayoutParams(120, LayoutParams.WRAP_CONTENT);
        weeks.setLayoutParams(weeks_params);
        // Weeks in the current year, usually 52 or 53, fixed when init runs.
        int maxWeek = calendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
        weeks.setAdapter(new NumericWheelAdapter(1, maxWeek, "%02d"));
        weeks.setVisibleItems(3);
        weeks.setCyclic(true);
        weeks.addChangingListener(onWeeksChangedListener);
        addView(weeks);
	}

    public int getDay(){
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfWeek(){
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public int getMonth(){
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getWeek(){
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }
    public int getYear(){
        return calendar.get(Calendar.YEAR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the year, month and day wheels are written here; the week wheel keeps its position.
        setYear(getYear());

        setMonth(getMonth());

        setDay(getDay());
    }

    public void setDay(int day){
        // Index 0 holds day 01, so day 15 lands on index 14.
        days.setCurrentItem(day - 1);
    }

    public void setMaxDate(){

    }

    public void setMonth(int month){
        months.setCurrentItem(month - 1);
    }

    public void setOnChangeListener(DateChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setWeek(int week){
        // Week 1 is index 0.
        weeks.setCurrentItem(week - 1);
    }

    public void setYear(int year){
        years.setCurrentItem(year - 1900);
    }
}
