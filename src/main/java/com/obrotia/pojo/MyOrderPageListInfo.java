/*
 * Carries one order entry: a count, course fields, order identifiers, a status, and the names and
 * head image strings of a student and a teacher. It is Serializable, so an instance can be passed
 * whole as a serialized value. Every field is private, and each accessor stores or returns the
 * value unchanged, with no parsing or checks.
 */
package com.obrotia.pojo;

import java.io.Serializable;

public class MyOrderPageListInfo implements Serializable{
	/**
	 * A fixed serial version lets serialized instances read back after compatible field changes;
	 * changing the number makes older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * count is a primitive int, so it reads 0 when never set rather than null, and no range is
	 * checked.
	 */
	private int count;
	private String courseAddress;
	private String courseId;
	/**
	 * coursePrice is a primitive double that defaults to 0.0 and is stored without rounding, so a
	 * value such as 0.1 keeps double's binary approximation.
	 */
	private double coursePrice;
	private String courseUnit;
	/**
	 * curseClassWayType and curseClassWayTypeName are independent strings; nothing here keeps the
	 * name in step with the type.
	 */
	private String curseClassWayType;
	private String curseClassWayTypeName;
	private String orderName;
	/**
	 * orderNo and userOrderId are separate strings, and nothing in this class links one to the
	 * other.
	 */
	private String orderNo;
	private String publishUserId;
	
	/**
	 * Head image values are kept as the raw strings given, never checked or resolved here.
	 */
	private String studentHeadImage;
	private String studentName;
	private String teacherHeadImage;
	private String teacherName;
	/**
	 * timeSetCount is a primitive int like count, so it reads 0 when unset.
	 */
	private int timeSetCount;
	private String userId;
	private String userOrderId;
	/**
	 * userOrderStatus stays a raw string, and its allowed values are neither listed nor checked
	 * here.
	 */
	private String userOrderStatus;
	
	public int getCount() {
		return count;
	}
	public String getCourseAddress() {
		return courseAddress;
	}
	public String getCourseId() {
		return courseId;
	}
	public double getCoursePrice() {
		return coursePrice;
	}
	public String getCourseUnit() {
		return courseUnit;
	}
	public String getCurseClassWayType() {
		return curseClassWayType;
	}
	public String getCurseClassWayTypeName() {
		return curseClassWayTypeName;
	}
	public String getOrderName() {
		return orderName;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getPublishUserId() {
		return publishUserId;
	}
	public String getStudentHeadImage() {
		return studentHeadImage;
	}
	public String getStudentName() {
		return studentName;
	}
	public String getTeacherHeadImage() {
		return teacherHeadImage;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public int getTimeSetCount() {
		return timeSetCount;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserOrderId() {
		return userOrderId;
	}
	public String getUserOrderStatus() {
		return userOrderStatus;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCourseAddress(String courseAddress) {
		this.courseAddress = courseAddress;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public void setCoursePrice(double coursePrice) {
		this.coursePrice = coursePrice;
	}
	public void setCourseUnit(String courseUnit) {
		this.courseUnit = courseUnit;
	}
	public void setCurseClassWayType(String curseClassWayType) {
		this.curseClassWayType = curseClassWayType;
	}
	public void setCurseClassWayTypeName(String curseClassWayTypeName) {
		this.curseClassWayTypeName = curseClassWayTypeName;
	}
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setPublishUserId(String publishUserId) {
		this.publishUserId = publishUserId;
	}
	public void setStudentHeadImage(String studentHeadImage) {
		this.studentHeadImage = studentHeadImage;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	public void setTeacherHeadImage(String teacherHeadImage) {
		this.teacherHeadImage = teacherHeadImage;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserOrderId(String userOrderId) {
		this.userOrderId = userOrderId;
	}
	public void setUserOrderStatus(String userOrderStatus) {
		this.userOrderStatus = userOrderStatus;
	}
	
	
	
	
}
