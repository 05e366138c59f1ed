/*
 * A plain holder of a time, an amount and a name, all Strings; amount is text, so callers convert
 * it before doing arithmetic.
 */
package com.obrotia.pojo;

/**
 * 众筹支持记录
 */
public class ClassItem {

	private String time;
	private String amount;
	private String name;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
