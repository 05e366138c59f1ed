/*
 * Carries one course order: quantity, unit price, total amount, course and user ids, order number,
 * status strings, session count and comment count. Prices are boxed Double, so they stay null when
 * absent, while the int counts default to 0. The accessors store and return values without
 * computing or checking anything.
 */
package com.obrotia.pojo;

import java.io.Serializable;

public class UserOrder implements Serializable {
	/**
	 * A fixed serial version keeps serialized orders readable across compatible changes; changing
	 * it rejects older data with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 购买数量
	 */
	private int count;
	private String courseId;
	/**
	 * coursePrice is a boxed Double, so it is null when unset, and unboxing it in arithmetic
	 * throws NullPointerException.
	 */
	private Double coursePrice; // 单价
	private String ctime; // 购买时间
	private String orderName; // 课程名称
	private String orderNo; // 订单编号
	private String publishUserId; // 发布信息人id
	private String state;
	private int timeSetCount; // 上课总次数
	/**
	 * totalAmount is set on its own and never derived from count times coursePrice; for example,
	 * count 3 at 50.0 does not set 150.0 here, so the two can disagree.
	 */
	private Double totalAmount; // 总金额(订单付款)
	private String userId;
	private String userOrderId;
	private String userOrderStatus; // 订单状态

	/**
	 * commentCount is a primitive int, 0 when unset, kept apart from count and timeSetCount.
	 */
	private int commentCount; // 学生一评价次数

	/**
	 * Static, so it returns the class constant 1L without an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getCommentCount() {
		return this.commentCount;
	}

	public int getCount() {
		return this.count;
	}

	public String getCourseId() {
		return this.courseId;
	}

	public Double getCoursePrice() {
		return this.coursePrice;
	}

	public String getCtime() {
		return this.ctime;
	}

	public String getOrderName() {
		return this.orderName;
	}

	public String getOrderNo() {
		return this.orderNo;
	}

	public String getPublishUserId() {
		return this.publishUserId;
	}

	public String getState() {
		return this.state;
	}

	public int getTimeSetCount() {
		return this.timeSetCount;
	}

	public Double getTotalAmount() {
		return this.totalAmount;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getUserOrderId() {
		return this.userOrderId;
	}

	public String getUserOrderStatus() {
		return this.userOrderStatus;
	}

	public void setCommentCount(int paramInt) {
		this.commentCount = paramInt;
	}

	public void setCount(int paramInt) {
		this.count = paramInt;
	}

	public void setCourseId(String paramString) {
		this.courseId = paramString;
	}

	public void setCoursePrice(Double paramDouble) {
		this.coursePrice = paramDouble;
	}

	public void setCtime(String paramString) {
		this.ctime = paramString;
	}

	public void setOrderName(String paramString) {
		this.orderName = paramString;
	}

	public void setOrderNo(String paramString) {
		this.orderNo = paramString;
	}

	public void setPublishUserId(String paramString) {
		this.publishUserId = paramString;
	}

	public void setState(String paramString) {
		this.state = paramString;
	}

	public void setTimeSetCount(int paramInt) {
		this.timeSetCount = paramInt;
	}

	public void setTotalAmount(Double paramDouble) {
		this.totalAmount = paramDouble;
	}

	public void setUserId(String paramString) {
		this.userId = paramString;
	}

	public void setUserOrderId(String paramString) {
		this.userOrderId = paramString;
	}

	public void setUserOrderStatus(String paramString) {
		this.userOrderStatus = paramString;
	}
}
