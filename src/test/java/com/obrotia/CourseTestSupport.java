/*
 * Static helpers for the course screen tests. login blocks until the account call answers.
 * lessonTime and weekday build and read lesson times relative to the current month. rowText reads
 * one view from a freshly bound list row.
 */
package com.obrotia;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrotia.network.AccountApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Steps shared by the course screens' tests: signing in as a seeded teacher and reading a list row.
 */
public final class CourseTestSupport {

    private CourseTestSupport() {
    }

    static void login(BackendTest test, String username, String password) {
        Object[] answer = new Object[1];
        new AccountApi(test.app, test.app).login(username, password, data -> answer[0] = data);
        BackendTest.await(() -> answer[0] != null);
    }

    /** "yyyy-MM-dd HH:mm" of a seeded lesson: a month counted from now and "dd HH:mm" in it. */
    public static String lessonTime(int monthFromNow, String dayAndTime) {
        Calendar month = Calendar.getInstance();
        // Day 1 is set before adding months, so add never clamps: from day 31, adding a month with
        // 30 days would give day 30. The day is then replaced by dayAndTime anyway.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, monthFromNow);
        // %tY gives the four-digit year, and %<tm reuses the same argument for the two-digit
        // month; month 3 yields "-03-" before "dd HH:mm".
        return String.format("%tY-%<tm-", month) + dayAndTime;
    }

    /** The weekday of a lesson time, as the arrangement rows show it. */
    public static String weekday(String lessonTime) throws ParseException {
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(lessonTime));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes this
        // array. Only the yyyy-MM-dd prefix is parsed; the time is ignored.
        return new String[] {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"}[day.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The text of one view in the row at position, as the list's adapter binds it. */
    static String rowText(ListView list, int position, int viewId) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }
}
