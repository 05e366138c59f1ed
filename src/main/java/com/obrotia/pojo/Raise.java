package com.obrotia.pojo;

/**
 * 我的众筹
 */
public class Raise {

	private String imageUrl;
	private String title;
	private String name;
	/**
	 * Plain data holder for one of the user's crowdfunding entries; all four values are Strings
	 * stored as given, so amount is text, not a number.
	 */
	private String amount;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
