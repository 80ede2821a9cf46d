/*
 * Carries one help-centre entry as a plain bean. id can be set but has no getter. title and body
 * start as empty strings, while image and url are null until set, so code that reads getImageUrl
 * or getUrl must handle null.
 */
package com.bellevik.szkj.findjob.model;

/**
 * A help-centre item. Alias: image = imageUrl.
 */
public class SupportItem {
	private int id;
	private String image;
	private String title = "";
	private String url;
	private String body = "";

	public void setId(int id) { this.id = id; }
	public void setImage(String image) { this.image = image; }
	public String getImageUrl() { return image; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getBody() { return body; }
	public void setBody(String body) { this.body = body; }
}
