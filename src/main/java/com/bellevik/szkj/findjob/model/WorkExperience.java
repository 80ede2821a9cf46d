/*
 * Plain bean for one work-experience entry, filled by WorkExperienceListParser. Several alias
 * setters and getters share one backing field each, so setWorkStartDate and setStartDate overwrite
 * each other, and getStartTime returns whichever of them ran last. Every string defaults to empty
 * except positionType and description, which stay null until set, so screens that read those two
 * must handle null.
 */
package com.bellevik.szkj.findjob.model;

/**
 * One work-experience entry. Aliases: companyName = company = title; startDate = workStartDate =
 * startTime; endDate = workEndDate = endTime; industryType = comIndustryType = jobType = industry;
 * position = date.
 */
public class WorkExperience {
	private int id;
	private String companyName = "";
	private String startDate = "";
	private String endDate = "";
	private String industryType = "";
	/**
	 * Unlike most of the strings this starts null, so getPositionType returns null on an entry
	 * built without the parser.
	 */
	private String positionType;
	private String position = "";
	private String salary = "";
	private String description;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public void setCompanyName(String companyName) { this.companyName = companyName; }
	/**
	 * getCompany and getTitle both read companyName, so a list that asks for a title shows the
	 * company.
	 */
	public String getCompany() { return companyName; }
	public String getTitle() { return companyName; }
	public String getStartDate() { return startDate; }
	public void setStartDate(String startDate) { this.startDate = startDate; }
	public void setWorkStartDate(String workStartDate) { this.startDate = workStartDate; }
	public String getStartTime() { return startDate; }
	public String getEndDate() { return endDate; }
	public void setEndDate(String endDate) { this.endDate = endDate; }
	public void setWorkEndDate(String workEndDate) { this.endDate = workEndDate; }
	public String getEndTime() { return endDate; }
	public void setIndustryType(String industryType) { this.industryType = industryType; }
	public void setComIndustryType(String comIndustryType) { this.industryType = comIndustryType; }
	/**
	 * getJobType and getIndustry both read industryType, whether it was written by setIndustryType
	 * or by setComIndustryType.
	 */
	public String getJobType() { return industryType; }
	public String getIndustry() { return industryType; }
	public String getPositionType() { return positionType; }
	public void setPositionType(String positionType) { this.positionType = positionType; }
	public String getPosition() { return position; }
	public void setPosition(String position) { this.position = position; }
	public String getDate() { return position; }
	public String getSalary() { return salary; }
	public void setSalary(String salary) { this.salary = salary; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
}
