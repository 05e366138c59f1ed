/*
 * Plain holder for one system notice; the date is kept as a String, so no date parsing or ordering
 * happens here.
 */
package com.obrotia.pojo;

/**
 * 系统通知：日期、标题、内容
 */
public class SystemInform {

	private String date;
	private String title;
	private String content;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
