/*
 * Serializable record of one scheduled course entry, with every field a String behind a plain
 * getter and setter. Nothing is parsed, compared or validated. Instances start with all fields
 * null and hold whatever the caller sets.
 */
package com.obrotia.pojo;

import java.io.Serializable;

/**
 * 课程安排信息
 * 
 */
public class CourseArrangmentListInfo implements Serializable {

	/**
	 * An explicit value stops Java serialization from deriving one from the class shape. Adding or
	 * removing fields therefore leaves older serialized copies readable, with absent fields left
	 * null.
	 */
	private static final long serialVersionUID = 1L;

	private String buySignState;
	private String categoryType;
	private String categoryTypeName;
	private String courseAddress;
	private String courseId;
	private String courseName;
	/**
	 * The schedule id is held separately from courseId, and neither is checked for presence.
	 */
	private String courseScheduleId;
	private String curseClassWayType;
	private String curseClassWayTypeName;
	/**
	 * Comment and sign states are free-form Strings, not booleans.
	 */
	private String isCommented;
	private String payToPublishState;
	private String publishConfirmSignState;
	/**
	 * Start time and week are plain Strings; no date format is enforced.
	 */
	private String startCourseTime;
	private String week;

	/**
	 * Static accessor for the serial version, returning 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getBuySignState() {
		return buySignState;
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

	public String getCourseId() {
		return courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getCourseScheduleId() {
		return courseScheduleId;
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

	public String getPayToPublishState() {
		return payToPublishState;
	}

	public String getPublishConfirmSignState() {
		return publishConfirmSignState;
	}

	public String getStartCourseTime() {
		return startCourseTime;
	}

	public String getWeek() {
		return week;
	}

	public void setBuySignState(String buySignState) {
		this.buySignState = buySignState;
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

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCourseScheduleId(String courseScheduleId) {
		this.courseScheduleId = courseScheduleId;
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

	public void setPayToPublishState(String payToPublishState) {
		this.payToPublishState = payToPublishState;
	}

	public void setPublishConfirmSignState(String publishConfirmSignState) {
		this.publishConfirmSignState = publishConfirmSignState;
	}

	public void setStartCourseTime(String startCourseTime) {
		this.startCourseTime = startCourseTime;
	}

	/**
	 * Setters store the value as given and accept null and empty values.
	 */
	public void setWeek(String week) {
		this.week = week;
	}

}
