/*
 * A plain holder of one course comment: avatar address, user name, date and content, all Strings
 * with plain accessors.
 */
package com.obrotia.pojo;

/**
 * 课程评论
 */
public class CourseComment {

	private String avatarUrl;
	private String userName;
	/**
	 * The date stays text as given; nothing here parses or formats it.
	 */
	private String date;
	private String content;

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getUserName() {
		return userName;
	}

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
