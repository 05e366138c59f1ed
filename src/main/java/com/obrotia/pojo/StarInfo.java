package com.obrotia.pojo;

import java.io.Serializable;

/**
 * 晒家
 *
 */
public class StarInfo implements Serializable{

	/**
	 * These fields have no access modifier, so any class in com.obrotia.pojo can read or write them
	 * without the accessors. Every value, including ctime and isCollection, stays a string exactly
	 * as received; nothing is parsed or validated.
	 */
	String ctime;
	String isCollection;
	String linkUrl;
	String showStarContent;
	String showStarId;
	String showStarImageId;
	String showStarImageUrl;
	String showStarName;
	public String getCtime() {
		return ctime;
	}
	public String getIsCollection() {
		return isCollection;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public String getShowStarContent() {
		return showStarContent;
	}
	public String getShowStarId() {
		return showStarId;
	}
	public String getShowStarImageId() {
		return showStarImageId;
	}
	public String getShowStarImageUrl() {
		return showStarImageUrl;
	}
	public String getShowStarName() {
		return showStarName;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setIsCollection(String isCollection) {
		this.isCollection = isCollection;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public void setShowStarContent(String showStarContent) {
		this.showStarContent = showStarContent;
	}
	public void setShowStarId(String showStarId) {
		this.showStarId = showStarId;
	}
	public void setShowStarImageId(String showStarImageId) {
		this.showStarImageId = showStarImageId;
	}
	public void setShowStarImageUrl(String showStarImageUrl) {
		this.showStarImageUrl = showStarImageUrl;
	}
	public void setShowStarName(String showStarName) {
		this.showStarName = showStarName;
	}
	
	
	
}
