/*
 * Bean for one interview invitation, filled through setters named after the stored fields and read
 * through getters named for display.
 */
package com.bellevik.szkj.findjob.model;

/**
 * An interview invitation. Aliases: companyName = name, message = description. getId gives the id
 * as text, since it is shown in a text view.
 */
public class CategoryItem {
	private int id;
	private int comId;
	/**
	 * companyName, message and url have no default, so their getters give null until set.
	 */
	private String companyName;
	private String message;
	private String updateTime;
	private String url;

	/**
	 * String.valueOf gives the decimal text, e.g. 42 becomes "42"; an id that was never set gives
	 * "0".
	 */
	public String getId() { return String.valueOf(id); }
	public void setId(int id) { this.id = id; }
	public void setComId(int comId) { this.comId = comId; }
	public void setCompanyName(String companyName) { this.companyName = companyName; }
	public String getName() { return companyName; }
	public void setMessage(String message) { this.message = message; }
	public String getDescription() { return message; }
	public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
