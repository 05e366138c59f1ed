/*
 * Plain data holder for one teacher or institution row in search results: ten String fields with
 * getters and setters that store values unchanged.
 */
package com.obrotia.pojo;

/**
 * 搜索结果中的老师/机构
 */
public class TeacherItem {

	/**
	 * The user fields describe the account behind the row, while name and thumbnailUrl describe
	 * what is shown in the list.
	 */
	private String userId;
	private String userName;
	private String userAvatar;
	private String cityName;
	private String thumbnailUrl;
	/**
	 * A free String; no allowed values are checked here.
	 */
	private String type;
	private String name;
	private String introduction;
	private String premiere;
	/**
	 * A rate kept as text, so display and any numeric use must parse it.
	 */
	private String evaluateRate;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getPremiere() {
		return premiere;
	}

	public void setPremiere(String premiere) {
		this.premiere = premiere;
	}

	public String getEvaluateRate() {
		return evaluateRate;
	}

	public void setEvaluateRate(String evaluateRate) {
		this.evaluateRate = evaluateRate;
	}
}
