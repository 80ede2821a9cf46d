/*
 * Bean for one row of the collected-positions list, filled by setters named after the stored
 * fields and read through getters named for display.
 */
package com.bellevik.szkj.findjob.model;

/**
 * A collected position. Aliases: postId = jobId, positionName = name, education = jobTitle,
 * workPlace = location, publishTime = date, salary = content, collect = collected.
 */
public class CollectItem {
	/**
	 * The record's own id, kept apart from postId, the position's id that getJobId returns.
	 */
	private int id;
	private int postId;
	private String positionName;
	private String education;
	private String companyName;
	/**
	 * workPlace and publishTime start empty, so getLocation and getDate do not return null before
	 * being set; the other strings start null.
	 */
	private String workPlace = "";
	private String publishTime = "";
	private String salary;
	/**
	 * Collected flag stored as an int; setCollect and setCollected write the same field, so either
	 * one can be used.
	 */
	private int collect;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public void setPostId(int postId) { this.postId = postId; }
	public int getJobId() { return postId; }
	public void setPositionName(String positionName) { this.positionName = positionName; }
	public String getName() { return positionName; }
	public void setEducation(String education) { this.education = education; }
	public String getJobTitle() { return education; }
	public String getCompanyName() { return companyName; }
	public void setCompanyName(String companyName) { this.companyName = companyName; }
	public void setWorkPlace(String workPlace) { this.workPlace = workPlace; }
	public String getLocation() { return workPlace; }
	public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
	public String getDate() { return publishTime; }
	public void setSalary(String salary) { this.salary = salary; }
	/**
	 * Returns the salary text.
	 */
	public String getContent() { return salary; }
	public void setCollect(int collect) { this.collect = collect; }
	public int getCollected() { return collect; }
	public void setCollected(int collected) { this.collect = collected; }
}
