/*
 * A Serializable holder of one category's fields, all Strings with plain accessors and no checks.
 */
package com.obrotia.pojo;

import java.io.Serializable;

/**
 * 分类：子分类以JSON数组文本保存在childCategoryList
 */
public class Category implements Serializable {

	private String categoryId;
	private String categoryName;
	/**
	 * categoryType is free text; nothing here limits its values.
	 */
	private String categoryType;
	private String imageUrl;
	/**
	 * Held as one String, so the getter returns the raw text and the setter replaces the whole
	 * list at once.
	 */
	private String childCategoryList;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getChildCategoryList() {
		return childCategoryList;
	}

	public void setChildCategoryList(String childCategoryList) {
		this.childCategoryList = childCategoryList;
	}
}
