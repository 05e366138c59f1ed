/*
 * Wraps one list of TeacherItem; setResults and setTeacherItems both replace the same field.
 */
package com.obrotia.pojo;

import java.util.List;

/**
 * 老师/机构查询结果列表
 */
public class SearchResultList {

	private List<TeacherItem> list;

	public List<TeacherItem> getList() {
		return list;
	}

	public void setResults(List<TeacherItem> list) {
		this.list = list;
	}

	public void setTeacherItems(List<TeacherItem> list) {
		this.list = list;
	}
}
