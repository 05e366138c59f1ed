/*
 * Plain data holder for one favorite entry: six String fields whose getters and setters store
 * values unchanged, nulls included.
 */
package com.obrotia.pojo;

/**
 * 我的收藏
 */
public class FavoriteItem {

	private String id;
	private String imageUrl;
	private String title;
	private String content;
	/**
	 * The type is a free String; no set of allowed values is checked here.
	 */
	private String type;
	private String userId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
