/*
 * Mutable year, month and day with zero-padded text forms; the month is 1-based and no field is
 * range-checked.
 */
package com.obrotia.pojo;

/**
 * 日历上的一天（月份从1起）
 */
public class CustomDate {

	public int year;
	public int month;
	public int day;

	public CustomDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public int getYear() {
		return year;
	}

	/**
	 * @return yyyy-MM
	 */
	public String toYMString() {
		return String.format("%04d-%02d", year, month);
	}

	/**
	 * @return yyyy-MM-dd
	 */
	@Override
	public String toString() {
		// Builds on toYMString; for example year 12, month 3, day 9 gives 0012-03-09.
		return toYMString() + String.format("-%02d", day);
	}
}
