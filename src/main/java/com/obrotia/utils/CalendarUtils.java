/*
 * Maps today's weekday to its Chinese name.
 */
package com.obrotia.utils;

import java.util.Calendar;

/**
 * 日历工具类
 */
public class CalendarUtils {

	private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	/**
	 * 今天是星期几
	 */
	public static CharSequence getTodayWeekday() {
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes WEEKDAYS.
		return WEEKDAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
	}
}
