/*
 * Holds six strings about one student on a course schedule: two sign states, the schedule id, the
 * student id, a real name and a head image. It is Serializable with a fixed serial version, and
 * each accessor stores or returns the raw string unchanged.
 */
package com.obrotia.pojo;

import java.io.Serializable;

/**
 *  学生所报的课
 *
 */
public class UserCourseInfo implements Serializable{

	/**
	 * Changing this number makes previously serialized instances fail to read back with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * buySignState and publishConfirmSignState are separate raw strings; nothing here derives one
	 * from the other or limits their values.
	 */
	private String buySignState;
	private String courseScheduleId;
	private String publishConfirmSignState;
	private String realName;
	private String studentId;
	private String userHeadImage;
	
	public String getBuySignState() {
		return buySignState;
	}
	public String getCourseScheduleId() {
		return courseScheduleId;
	}
	public String getPublishConfirmSignState() {
		return publishConfirmSignState;
	}
	public String getRealName() {
		return realName;
	}
	public String getStudentId() {
		return studentId;
	}
	public String getUserHeadImage() {
		return userHeadImage;
	}
	public void setBuySignState(String buySignState) {
		this.buySignState = buySignState;
	}
	public void setCourseScheduleId(String courseScheduleId) {
		this.courseScheduleId = courseScheduleId;
	}
	public void setPublishConfirmSignState(String publishConfirmSignState) {
		this.publishConfirmSignState = publishConfirmSignState;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}
	public void setUserHeadImage(String userHeadImage) {
		this.userHeadImage = userHeadImage;
	}
	
	
}
