/*
 * Plain data holder for a repertoire's details: ten String fields with getter and setter pairs,
 * with no checks and no conversion.
 */
package com.obrotia.pojo;

/**
 * 剧目详情
 */
public class RepertoireInfo {

	private String id;
	private String thumbnail;
	private String name;
	/**
	 * The price stays text; turning it into a number, if needed, is up to the caller.
	 */
	private String ticketPrice;
	private String type;
	/**
	 * The time and the premiere are free text, and no format is enforced here.
	 */
	private String time;
	private String premiere;
	private String director;
	/**
	 * The director and actor are single Strings, so any list of names is kept in whatever form the
	 * caller supplies.
	 */
	private String actor;
	private String drama;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTicketPrice() {
		return ticketPrice;
	}

	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPremiere() {
		return premiere;
	}

	public void setPremiere(String premiere) {
		this.premiere = premiere;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getDrama() {
		return drama;
	}

	public void setDrama(String drama) {
		this.drama = drama;
	}
}
