/*
 * A plain data holder for one activity's details. Every field is a String with a getter and
 * setter, and none is checked or converted.
 */
package com.obrotia.pojo;

/**
 * 活动详情
 */
public class ActivityDetail {

	private String id;
	/**
	 * The thumbnail address is kept as given; nothing here loads or checks it.
	 */
	private String thumbnailUrl;
	private String name;
	/**
	 * Time and address stay free text, so callers format or parse them themselves.
	 */
	private String time;
	private String address;
	private String detail;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
