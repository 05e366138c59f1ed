/*
 * Holds one lesson's name, start time and students as Strings, with no parsing.
 */
package com.obrotia.pojo;

/**
 * 老师某一节课：课程名、上课时间和上这节课的学生（JSON数组）
 */
public class TeacherCourseInfo {

	private String courseName;
	private String startCourseTime;
	/**
	 * Raw JSON array text; callers must parse it themselves to get individual students.
	 */
	private String students;

	public String getCourseName() {
		return courseName;
	}

	public String getStartCourseTime() {
		return startCourseTime;
	}

	public String getStudents() {
		return students;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setStartCourseTime(String startCourseTime) {
		this.startCourseTime = startCourseTime;
	}

	public void setStudents(String students) {
		this.students = students;
	}
}
