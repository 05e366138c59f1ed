/*
 * A plain holder of a comment's time, author name and content, each kept as the String given, with
 * no checks.
 */
package com.obrotia.pojo;

/**
 * 留言
 */
public class CommentInfo {

	private String time;
	private String name;
	private String content;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
