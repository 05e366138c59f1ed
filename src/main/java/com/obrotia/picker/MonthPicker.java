/*
 * Shows two wheels side by side: a year wheel for 1900 to 2100 and a cyclic month wheel for 01 to
 * 12. The selected date is kept in a Calendar that starts at the current time, and the getters
 * read from it. setYear and setMonth turn a value into a wheel index by subtracting the wheel's
 * first value. Each measure pass writes the Calendar's year and month back onto the wheels.
 */
package com.obrotia.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

public class MonthPicker extends LinearLayout {

    private WheelView years;
    private WheelView months;
    Calendar calendar = Calendar.getInstance();
    OnMonthChangeListener onChangeListener;

    public MonthPicker(Context context) {
        super(context);
        init(context);
    }

    public MonthPicker(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Instance field initializers run after the superclass constructor and before the constructor
     * calls init, so these listeners already exist when init registers them.
     */
    private OnWheelChangedListener onYearsChangedListener = new YearsChangedListener(this);

    private OnWheelChangedListener onMonthsChangedListener = new MonthsChangedListener(this);

    private void init(final Context context) {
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
    }

    public int getDay(){
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfWeek(){
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Maps the Calendar day-of-week values 1 (Sunday) to 7 (Saturday) to a Chinese weekday
     * character; any other value returns null.
     */
    public static String getDayOfWeekCN(int dayOfWeek){
        String dayOfWeekCN = null;
        switch (dayOfWeek){
            case 1 : dayOfWeekCN = "日"; break;
            case 2 : dayOfWeekCN = "一"; break;
            case 3 : dayOfWeekCN = "二"; break;
            case 4 : dayOfWeekCN = "三"; break;
            case 5 : dayOfWeekCN = "四"; break;
            case 6 : dayOfWeekCN = "五"; break;
            case 7 : dayOfWeekCN = "六"; break;
            default: break;
        }
        return dayOfWeekCN;
    }

    public int getMonth(){
        // Calendar.MONTH is zero-based, so 1 is added to give a value from 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getYear(){
        return calendar.get(Calendar.YEAR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs on every measure pass, so after each layout the wheels show the Calendar's values.
        setYear(getYear());

        setMonth(getMonth());
    }

    public void setMaxDate(){

    }

    public void setMonth(int month){
        // Index 0 holds month 01, so month 3 lands on index 2.
        months.setCurrentItem(month - 1);
    }

    public void setOnChangeListener(OnMonthChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setYear(int year){
        // Index 0 holds 1900, so year 1950 lands on index 50.
        years.setCurrentItem(year - 1900);
    }
}
