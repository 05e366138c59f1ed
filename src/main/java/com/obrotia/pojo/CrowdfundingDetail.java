/*
 * Plain data holder for one crowdfunding detail: eight String fields, each with a getter and
 * setter that store and return the value unchanged, with no checks or conversion.
 */
package com.obrotia.pojo;

/**
 * 筹拍详情
 */
public class CrowdfundingDetail {

	private String id;
	private String thumbnailUrl;
	private String name;
	private String originator;
	private String drama;
	/**
	 * The rates are kept as Strings, so any number formatting or parsing is left to whoever reads
	 * or writes them.
	 */
	private String progressRate;
	private String supportRate;
	/**
	 * The amount is text, not a number, so totals or comparisons need parsing elsewhere.
	 */
	private String amount;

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

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getDrama() {
		return drama;
	}

	public void setDrama(String drama) {
		this.drama = drama;
	}

	public String getProgressRate() {
		return progressRate;
	}

	public void setProgressRate(String progressRate) {
		this.progressRate = progressRate;
	}

	public String getSupportRate() {
		return supportRate;
	}

	public void setSupportRate(String supportRate) {
		this.supportRate = supportRate;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
