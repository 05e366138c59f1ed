/*
 * Serializable holder for one activity's text fields, all kept as Strings with plain accessors. An
 * equal check matches two records on image id, image URL, name and id. Dates, state and the
 * collection flag are stored as given and never parsed or validated. Because equal does not
 * override Object.equals, hash-based collections and list lookups still compare instances by
 * identity.
 */
package com.obrotia.pojo;

import java.io.Serializable;

public class ActivityInfo implements Serializable {
	/**
	 * Only this field is private; it is still reached through its getter and setter.
	 */
	private String activityAddress;
	/**
	 * These fields are package-private, unlike activityAddress, so other classes in com.obrotia.pojo
	 * can read and write them directly.
	 */
	String activityContent;
	String activityDetailContent;
	/**
	 * Start and end dates are raw Strings, and no ordering between them is checked.
	 */
	String activityEndDate;
	String activityId;
	String activityImageId;
	String activityImageUrl;
	String activityLabel;
	String activityLogoId;
	String activityName;
	String activityStartDate;
	String activityType;
	String activityTypeName;
	String activityUrl;
	String ctime;
	/**
	 * Kept as a String rather than a boolean; nothing here interprets its value.
	 */
	String isCollection;
	String state;

	/**
	 * Returns true only when image id, image URL, name and id are all equal. Address, dates,
	 * content and state are ignored, so records that differ only in those fields count as equal.
	 */
	public boolean equal(ActivityInfo obj) {
		boolean isEqual = false;
		try {
			// A null argument returns false without throwing.
			if (obj != null) {
				// The getters run on obj first. A null field there throws NullPointerException,
				// which is caught below, so the result stays false; two records that both lack an
				// image id never compare equal.
				if (obj.getActivityImageId().equals(getActivityImageId())
						&& obj.getActivityImageUrl().equals(
								getActivityImageUrl())
						&& obj.getActivityName().equals(getActivityName())
						&& obj.getActivityId().equals(getActivityId())) {
					isEqual = true;
				} else {
					isEqual = false;
				}
			} else {
				isEqual = false;
			}
		} catch (Exception e) {
			// Any exception is printed and swallowed, leaving isEqual at false.
			e.printStackTrace();
		}
		return isEqual;
	}

	public String getActivityAddress() {
		return activityAddress;
	}

	public String getActivityContent() {
		return activityContent;
	}

	public String getActivityDetailContent() {
		return activityDetailContent;
	}

	public String getActivityEndDate() {
		return activityEndDate;
	}

	public String getActivityId() {
		return activityId;
	}

	public String getActivityImageId() {
		return activityImageId;
	}

	public String getActivityImageUrl() {
		return activityImageUrl;
	}

	public String getActivityLabel() {
		return activityLabel;
	}

	public String getActivityLogoId() {
		return activityLogoId;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getActivityStartDate() {
		return activityStartDate;
	}

	public String getActivityType() {
		return activityType;
	}

	public String getActivityTypeName() {
		return activityTypeName;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public String getCtime() {
		return ctime;
	}

	public String getIsCollection() {
		return isCollection;
	}

	public String getState() {
		return state;
	}

	public void setActivityAddress(String activityAddress) {
		this.activityAddress = activityAddress;
	}

	public void setActivityContent(String activityContent) {
		this.activityContent = activityContent;
	}

	public void setActivityDetailContent(String activityDetailContent) {
		this.activityDetailContent = activityDetailContent;
	}

	public void setActivityEndDate(String activityEndDate) {
		this.activityEndDate = activityEndDate;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setActivityImageId(String activityImageId) {
		this.activityImageId = activityImageId;
	}

	public void setActivityImageUrl(String activityImageUrl) {
		this.activityImageUrl = activityImageUrl;
	}

	public void setActivityLabel(String activityLabel) {
		this.activityLabel = activityLabel;
	}

	public void setActivityLogoId(String activityLogoId) {
		this.activityLogoId = activityLogoId;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setActivityStartDate(String activityStartDate) {
		this.activityStartDate = activityStartDate;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public void setActivityTypeName(String activityTypeName) {
		this.activityTypeName = activityTypeName;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setIsCollection(String isCollection) {
		this.isCollection = isCollection;
	}

	public void setState(String state) {
		this.state = state;
	}

}
