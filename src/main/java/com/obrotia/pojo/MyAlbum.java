/*
 * Serializable record of one album attachment, with String fields, plain accessors and a toString
 * that lists all eight fields.
 */
package com.obrotia.pojo;

import java.io.Serializable;

/**
 * 我的相册
 * 
 * 
 */
public class MyAlbum implements Serializable {
	/**
	 * An explicit serial version keeps older serialized copies readable when fields change.
	 */
	private static final long serialVersionUID = 1L;

	private String attachmentId;
	private String attachmentState;
	private String attachmentType;
	private String ctime;
	/**
	 * refId is stored as given; nothing here links it to another record.
	 */
	private String refId;
	private String state;

	private String title;
	/**
	 * The URL is kept as an unvalidated String.
	 */
	private String url;

	public String getAttachmentId() {
		return attachmentId;
	}

	public String getAttachmentState() {
		return attachmentState;
	}

	public String getAttachmentType() {
		return attachmentType;
	}

	public String getCtime() {
		return ctime;
	}

	public String getRefId() {
		return refId;
	}

	public String getState() {
		return state;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

	public void setAttachmentState(String attachmentState) {
		this.attachmentState = attachmentState;
	}

	public void setAttachmentType(String attachmentType) {
		this.attachmentType = attachmentType;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Fields print in a different order from their declaration, starting with attachmentId, refId,
	 * title and url. Null fields appear as the text null.
	 */
	@Override
	public String toString() {
		return "MyAlbum [attachmentId=" + attachmentId + ", refId=" + refId
				+ ", title=" + title + ", url=" + url + ", attachmentType="
				+ attachmentType + ", attachmentState=" + attachmentState
				+ ", state=" + state + ", ctime=" + ctime + "]";
	}

}
