/*
 * Serializable record of one course as listed on a page, combining descriptive Strings with four
 * numeric values for price and ratings. All accessors store and return values unchanged, so
 * derived figures such as the average rating are not computed here and must arrive already set.
 * Numbers default to 0.0 and Strings to null until set.
 */
package com.obrotia.pojo;

import java.io.Serializable;

/**
 * 课程信息
 * 
 */
public class CoursePageListInfo implements Serializable {

	/**
	 * An explicit serial version keeps older serialized copies readable when fields are added or
	 * removed.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Stored independently of totalStars and totalCount: with 9 stars over 2 ratings, averageStar
	 * stays 0.0 unless the caller sets it to 4.5.
	 */
	private double averageStar;
	private String categoryType;
	private String categoryTypeName;
	private String courseAddress;
	private String courseContext;
	/**
	 * Course date and creation time are raw Strings with no enforced format.
	 */
	private String courseDate;
	private String courseId;
	private String courseName;
	/**
	 * Price is a binary double, so a value like 0.1 is not held exactly; format it for display
	 * rather than printing the raw double.
	 */
	private double coursePrice;
	/**
	 * The unit is a separate free-form String, and nothing ties it to the price.
	 */
	private String courseUnit;
	private String ctime;
	private String curseClassWayType;
	private String curseClassWayTypeName;
	private String isCommented;
	/**
	 * Purchase, pass and general state flags are free-form Strings that this class never
	 * interprets.
	 */
	private String isHasToBuy;
	private String passState;
	/**
	 * Publisher id and name are set separately and are not checked against each other.
	 */
	private String publishUserId;
	private String publishUserName;
	private String state;
	private String suitPeople;
	private String teachingType;
	/**
	 * Count and total stars are doubles set directly; nothing here divides them, so a zero count
	 * raises no error.
	 */
	private double totalCount;
	private double totalStars;

	public double getAverageStar() {
		return averageStar;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public String getCategoryTypeName() {
		return categoryTypeName;
	}

	public String getCourseAddress() {
		return courseAddress;
	}

	public String getCourseContext() {
		return courseContext;
	}

	public String getCourseDate() {
		return courseDate;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public double getCoursePrice() {
		return coursePrice;
	}

	public String getCourseUnit() {
		return courseUnit;
	}

	public String getCtime() {
		return ctime;
	}

	public String getCurseClassWayType() {
		return curseClassWayType;
	}

	public String getCurseClassWayTypeName() {
		return curseClassWayTypeName;
	}

	public String getIsCommented() {
		return isCommented;
	}

	public String getIsHasToBuy() {
		return isHasToBuy;
	}

	public String getPassState() {
		return passState;
	}

	public String getPublishUserId() {
		return publishUserId;
	}

	public String getPublishUserName() {
		return publishUserName;
	}

	public String getState() {
		return state;
	}

	public String getSuitPeople() {
		return suitPeople;
	}

	public String getTeachingType() {
		return teachingType;
	}

	public double getTotalCount() {
		return totalCount;
	}

	public double getTotalStars() {
		return totalStars;
	}

	public void setAverageStar(double averageStar) {
		this.averageStar = averageStar;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public void setCategoryTypeName(String categoryTypeName) {
		this.categoryTypeName = categoryTypeName;
	}

	public void setCourseAddress(String courseAddress) {
		this.courseAddress = courseAddress;
	}

	public void setCourseContext(String courseContext) {
		this.courseContext = courseContext;
	}

	public void setCourseDate(String courseDate) {
		this.courseDate = courseDate;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCoursePrice(double coursePrice) {
		this.coursePrice = coursePrice;
	}

	public void setCourseUnit(String courseUnit) {
		this.courseUnit = courseUnit;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setCurseClassWayType(String curseClassWayType) {
		this.curseClassWayType = curseClassWayType;
	}

	public void setCurseClassWayTypeName(String curseClassWayTypeName) {
		this.curseClassWayTypeName = curseClassWayTypeName;
	}

	public void setIsCommented(String isCommented) {
		this.isCommented = isCommented;
	}

	public void setIsHasToBuy(String isHasToBuy) {
		this.isHasToBuy = isHasToBuy;
	}

	public void setPassState(String passState) {
		this.passState = passState;
	}

	public void setPublishUserId(String publishUserId) {
		this.publishUserId = publishUserId;
	}

	public void setPublishUserName(String publishUserName) {
		this.publishUserName = publishUserName;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setSuitPeople(String suitPeople) {
		this.suitPeople = suitPeople;
	}

	public void setTeachingType(String teachingType) {
		this.teachingType = teachingType;
	}

	public void setTotalCount(double totalCount) {
		this.totalCount = totalCount;
	}

	public void setTotalStars(double totalStars) {
		this.totalStars = totalStars;
	}

}
