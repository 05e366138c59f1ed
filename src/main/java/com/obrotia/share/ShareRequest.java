/*
 * Mutable request passed to ShareManager.share: title, content, target URL and optional media;
 * share trims the URL in place.
 */
package com.obrotia.share;

import com.umeng.socialize.media.UMediaObject;

/**
 * 分享的请求参数
 */
public class ShareRequest {
	/**
	 * Read only as UMImage or UMVideo; null or any other type gives a share without media.
	 */
	private UMediaObject media;

	private String title;

	private String content;

	private String targetUrl;

	public String getTitle() {
		return title;
	}

	public void setMedia(UMediaObject media) {
		this.media = media;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public UMediaObject getMedia() {
		return media;
	}

}
