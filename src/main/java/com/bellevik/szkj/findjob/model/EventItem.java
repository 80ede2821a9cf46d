/*
 * Bean for one job fair; fields are set under their stored names and read under the display names.
 */
package com.bellevik.szkj.findjob.model;

/**
 * A job fair. Aliases: image = avatarUrl, name = username, venue = title, holdTime = hr, address =
 * company, category = status (0 not started, 1 in progress, 2 ended).
 */
public class EventItem {
	/**
	 * Has no default, so getStatus returns 0 until set, the value that reads as not started.
	 */
	private int category;
	/**
	 * Every string here starts null, so each getter returns null until its setter runs.
	 */
	private String name;
	private String holdTime;
	private String image;
	private String venue;
	private String address;
	private String url;

	public void setCategory(int category) { this.category = category; }
	public int getStatus() { return category; }
	public void setName(String name) { this.name = name; }
	public String getUsername() { return name; }
	public void setHoldTime(String holdTime) { this.holdTime = holdTime; }
	public String getHr() { return holdTime; }
	public void setImage(String image) { this.image = image; }
	public String getAvatarUrl() { return image; }
	public void setVenue(String venue) { this.venue = venue; }
	public String getTitle() { return venue; }
	public void setAddress(String address) { this.address = address; }
	public String getCompany() { return address; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
