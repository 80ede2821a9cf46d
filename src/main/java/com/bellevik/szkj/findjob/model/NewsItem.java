/*
 * Bean for one push message, filled by setters; body is read back through getMessage and title
 * through getTitle.
 */
package com.bellevik.szkj.findjob.model;

/**
 * A push message. Alias: body = message.
 */
public class NewsItem {
	private int id;
	private String body;
	private String createTime;
	private String title;

	public void setId(int id) { this.id = id; }
	public void setBody(String body) { this.body = body; }
	public String getMessage() { return body; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
}
