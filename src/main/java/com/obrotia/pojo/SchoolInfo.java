/*
 * Holds a school's id, name and logo together with a student id, a teacher id and two Boolean
 * flags. It is Serializable without a declared serialVersionUID, so the JVM derives one from the
 * class shape, and any field change breaks reading older serialized data.
 */
package com.obrotia.pojo;

import java.io.Serializable;

public class SchoolInfo implements Serializable{

	/**
	 * The fields start with capitals while setter parameters are camel-case, which is why the
	 * setters assign them without this.
	 */
	private String SchoolId;
	private String SchoolName;
	/**
	 * IsAdmin and IsParent are boxed Boolean and read null when never set; unboxing null in a
	 * condition throws NullPointerException, so check first.
	 */
	private Boolean IsAdmin;
	private Boolean IsParent;
	private String StudentId;
	private String SchoolLogo;
	private String TeacherId;
	public Boolean getIsAdmin() {
		return IsAdmin;
	}
	public Boolean getIsParent() {
		return IsParent;
	}
	public String getSchoolId() {
		return SchoolId;
	}
	public String getSchoolLogo() {
		return SchoolLogo;
	}
	public String getSchoolName() {
		return SchoolName;
	}
	public String getStudentId() {
		return StudentId;
	}
	public String getTeacherId() {
		return TeacherId;
	}
	public void setIsAdmin(Boolean isAdmin) {
		IsAdmin = isAdmin;
	}
	public void setIsParent(Boolean isParent) {
		IsParent = isParent;
	}
	public void setSchoolId(String schoolId) {
		SchoolId = schoolId;
	}
	public void setSchoolLogo(String schoolLogo) {
		SchoolLogo = schoolLogo;
	}
	public void setSchoolName(String schoolName) {
		SchoolName = schoolName;
	}
	public void setStudentId(String studentId) {
		StudentId = studentId;
	}
	public void setTeacherId(String teacherId) {
		TeacherId = teacherId;
	}
	
	
}
