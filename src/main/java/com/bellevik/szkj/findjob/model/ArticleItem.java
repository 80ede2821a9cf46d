/*
 * Bean for one article or tile: setters fill its fields, and the getters, some under a second
 * name, read them back for display.
 */
package com.bellevik.szkj.findjob.model;

/**
 * An article or tile: policy, news, school union, service hall, special service. Aliases: title =
 * name, image = imageUrl, body = description, publishTime = date.
 */
public class ArticleItem {
	private int id;
	/**
	 * title, image and publishTime start as empty strings, so their getters return "" rather than
	 * null before any set.
	 */
	private String title = "";
	private String image = "";
	private int category;
	/**
	 * body has no default, so getDescription returns null until setBody runs.
	 */
	private String body;
	private String publishTime = "";
	/**
	 * Null until setUrl runs.
	 */
	private String url;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	/**
	 * getName and setName use the same field as title, so setting one changes what both read.
	 */
	public String getName() { return title; }
	public void setName(String name) { this.title = name; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
	public String getImageUrl() { return image; }
	public void setCategory(int category) { this.category = category; }
	public void setBody(String body) { this.body = body; }
	public String getDescription() { return body; }
	public String getPublishTime() { return publishTime; }
	public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
	public String getDate() { return publishTime; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
