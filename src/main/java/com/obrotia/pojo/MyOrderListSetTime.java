/*
 * Serializable record of one order line tied to a scheduled course. It carries the same fourteen
 * course fields as CourseArrangmentListInfo, plus payee account, payee account name, payment type,
 * teacher name and teacher head image, all as Strings. The two classes share no supertype, so
 * moving data between them means copying field by field.
 */
package com.obrotia.pojo;

import java.io.Serializable;

public class MyOrderListSetTime implements Serializable {

	/**
	 * An explicit serial version means adding or removing fields keeps older serialized copies
	 * readable, with missing fields left null.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field starts null and is stored exactly as set; nothing is parsed, trimmed or
	 * validated.
	 */
	private String buySignState;
	private String categoryType;
	private String categoryTypeName;
	private String courseAddress;
	private String courseId;
	private String courseName;
	private String courseScheduleId;
	private String curseClassWayType;
	private String curseClassWayTypeName;
	private String isCommented;
	private String payToPublishState;
	/**
	 * Payee account details and payment type are plain Strings, and no format or consistency
	 * between them is checked.
	 */
	private String payeeAccount;
	private String payeeAccountName;
	private String paymentType;
	private String publishConfirmSignState;
	private String startCourseTime;
	/**
	 * The head image is a String reference; nothing here loads or checks it.
	 */
	private String teacherHeadImage;
	private String teacherName;
	private String week;

	/**
	 * Static accessor returning the serial version 1.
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
	public String getPayeeAccount() {
		return payeeAccount;
	}
	public String getPayeeAccountName() {
		return payeeAccountName;
	}
	public String getPaymentType() {
		return paymentType;
	}
	public String getPublishConfirmSignState() {
		return publishConfirmSignState;
	}
	/**
	 * Returns the start time text as stored, with no date parsing.
	 */
	public String getStartCourseTime() {
		return startCourseTime;
	}
	public String getTeacherHeadImage() {
		return teacherHeadImage;
	}
	public String getTeacherName() {
		return teacherName;
	}
	/**
	 * Week is a String, so any weekday form the caller set comes back unchanged.
	 */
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
	/**
	 * Setters accept null and empty values without complaint.
	 */
	public void setPayeeAccount(String payeeAccount) {
		this.payeeAccount = payeeAccount;
	}
	public void setPayeeAccountName(String payeeAccountName) {
		this.payeeAccountName = payeeAccountName;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	public void setPublishConfirmSignState(String publishConfirmSignState) {
		this.publishConfirmSignState = publishConfirmSignState;
	}
	public void setStartCourseTime(String startCourseTime) {
		this.startCourseTime = startCourseTime;
	}
	public void setTeacherHeadImage(String teacherHeadImage) {
		this.teacherHeadImage = teacherHeadImage;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	/**
	 * This is the last setter. The class defines no equals, hashCode or toString, so instances
	 * compare by identity and print as class name plus hash.
	 */
	public void setWeek(String week) {
		this.week = week;
	}
}
