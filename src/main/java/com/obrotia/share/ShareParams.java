/*
 * Serializable holder of a share's title, content, target URL, video URL and thumbnail URL, with a
 * no-argument constructor for filling through setters and a constructor that sets all five fields.
 */
package com.obrotia.share;

import java.io.Serializable;

public class ShareParams implements Serializable {
	private String content;

	private String targetUrl;

	private String title;

	private String mThumbnailUrl;

	private String mUMVideoUrl;

	public ShareParams() {
	}

	/**
	 * The argument order is title, content, target URL, video URL, thumbnail URL, which differs
	 * from the field order; all five are Strings, so swapped arguments still compile.
	 */
	public ShareParams(String title, String content, String targetUrl, String mUMVideoUrl, String mThumbnailUrl) {
		this.title = title;
		this.content = content;
		this.targetUrl = targetUrl;
		this.mUMVideoUrl = mUMVideoUrl;
		this.mThumbnailUrl = mThumbnailUrl;
	}

	public String getContent() {
		return content;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getmThumbnailUrl() {
		return mThumbnailUrl;
	}

	public String getmUMVideoUrl() {
		return mUMVideoUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setmThumbnailUrl(String mThumbnailUrl) {
		this.mThumbnailUrl = mThumbnailUrl;
	}

	public void setmUMVideoUrl(String mUMVideoUrl) {
		this.mUMVideoUrl = mUMVideoUrl;
	}

}
