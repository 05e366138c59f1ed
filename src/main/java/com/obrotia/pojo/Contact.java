/*
 * A plain holder of one contact's fields, each a String with a getter and setter; avatarUrl is
 * stored as given and not fetched.
 */
package com.obrotia.pojo;

/**
 * 好友：id、名字、头像地址
 */
public class Contact {

	private String id;
	private String name;
	private String avatarUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
