/*
 * Exercises the wheel pickers under Robolectric by dragging their WheelViews with synthetic
 * touches through turnToNext. One test shows MyPickerDialog with request code 2, turns the day and
 * hour wheels one step each, and checks the time label and the string the ResultListener gets when
 * btnadd is clicked. The other two tests drive DatePicker and WeekPicker directly and check where
 * the day lands after another wheel turns. Pickers are shown or measured first so their wheels
 * hold today's values before any set call.
 */
package com.obrotia.picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obrotia.R;
import com.obrotia.dialog.MyPickerDialog;
import com.obrotia.dialog.ResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    /**
     * Written by the dialog's ResultListener, and stays null until btnadd is clicked.
     */
    private Object result;

    /** Drags the wheel up by one item, slowly (no fling), so the next item becomes current. */
    private static void turnToNext(WheelView wheel) {
        long t = SystemClock.uptimeMillis();
        float y = 100;
        // The drag travels exactly one item height upward over 500 ms, and the release happens at
        // the same y, leaving no velocity to carry further.
        int dy = wheel.getItemHeight();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, y - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, y - dy, 0));
    }

    @Test
    public void turningTheDayAndHourWheelsReportsTheChosenDateAndTime() {
        Calendar now = Calendar.getInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyPickerDialog dialog = new MyPickerDialog(activity, 2, new ResultListener() {
            @Override
            public void onResult(int requestCode, Object data) {
                result = data;
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.dp_test);
        TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.tp_test);
        // The day wheel is DatePicker child 2, while hours and minutes are TimePicker children 0
        // and 1.
        WheelView dayWheel = (WheelView) datePicker.getChildAt(2);
        WheelView hourWheel = (WheelView) timePicker.getChildAt(0);
        // the day and time the picker opened at; the clock may have moved on since now was read
        int day = dayWheel.getCurrentItem() + 1;
        int hour = hourWheel.getCurrentItem();
        int minute = ((WheelView) timePicker.getChildAt(1)).getCurrentItem();
        turnToNext(dayWheel);
        turnToNext(hourWheel);

        // The day and hour wheels wrap around at the month's and the day's end.
        day = day % now.getActualMaximum(Calendar.DAY_OF_MONTH) + 1;
        hour = (hour + 1) % 24;
        assertEquals(hour + "时" + String.format("%02d", minute) + "分",
                ((TextView) dialog.findViewById(R.id.txt_time)).getText().toString());
        dialog.findViewById(R.id.btnadd).performClick();
        // The result is year-month-day hour:minute with month, day and minute zero-padded and the
        // hour not, for example 2023-02-05 9:07. The year and month come from now.
        assertEquals(String.format("%d-%02d-%02d %d:%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                day, hour, minute), result);
    }

    @Test
    public void aShorterMonthKeepsTheDayInsideIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] reported = new int[3];
        DatePicker picker = new DatePicker(activity);
        picker.setOnChangeListener(new DateChangeListener() {
            @Override
            public void onDateChanged(int year, int month, int day, int dayOfWeek) {
                reported[0] = year;
                reported[1] = month;
                reported[2] = day;
            }
        });
        picker.measure(0, 0); // sets the wheels to today, as on screen
        picker.setYear(2023);
        picker.setMonth(1);
        picker.setDay(31);
        // Turning child 1 one step moves the month from 1 to 2, and February 2023 has only 28
        // days, so day 31 is clamped to 28.
        turnToNext((WheelView) picker.getChildAt(1));

        assertEquals(2023, reported[0]);
        assertEquals(2, reported[1]);
        assertEquals(28, reported[2]);
        // The listener reports the month as 2 and the day as 28, while the day wheel holds the
        // zero-based item 27.
        assertEquals(27, ((WheelView) picker.getChildAt(2)).getCurrentItem());
    }

    @Test
    public void aWeekPickerWithoutAListenerMovesTheDayWithTheWeek() {
        WeekPicker picker = new WeekPicker(Robolectric.buildActivity(Activity.class).setup().get());
        picker.measure(0, 0); // sets the wheels to today, as on screen
        picker.setYear(2023);
        picker.setMonth(3);
        picker.setDay(1);
        // No listener is set on this picker. Turning child 3 one step moves the day by 7, from 1
        // to 8, and the day wheel (child 2) follows to zero-based item 7.
        turnToNext((WheelView) picker.getChildAt(3));

        assertEquals(8, picker.getDay());
        assertEquals(7, ((WheelView) picker.getChildAt(2)).getCurrentItem());
    }
}
