/*
 * Serializable bean carrying a share's content, title, image, URL and resource type, read and
 * written only through plain accessors with no validation.
 */
package com.obrotia.share;

import java.io.Serializable;

/**
 * 分享的共通数据结构
 */
public class ShareCommonData implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 分享的内容 */
	private String shareContent;

	/** 分享的标题 */
	private String shareTitle;

	private String shareImage;

	/**
	 * Holds 3 until setResourceType is called; the setter accepts any int without a range check.
	 */
	private int resourceType = 3;

	private String shareUrl;

	public int getResourceType() {
		return resourceType;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getShareImage() {
		return shareImage;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareImage(String shareImage) {
		this.shareImage = shareImage;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
}
