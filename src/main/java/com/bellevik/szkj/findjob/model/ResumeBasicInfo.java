/*
 * Bean for the job-intention part of a resume: six strings written under their stored names and
 * read under display names.
 */
package com.bellevik.szkj.findjob.model;

/**
 * A resume's job intention. Aliases: wantWorkType = jobStatus, wantSalary = salary, workPlace =
 * intension, wantPostType = jobType, wantIndustryType = industry, state = applyJob.
 */
public class ResumeBasicInfo {
	private String wantWorkType;
	private String wantSalary;
	/**
	 * Read back through getIntension.
	 */
	private String workPlace;
	private String wantPostType;
	private String wantIndustryType;
	/**
	 * Like every field here, state has no default, so getApplyJob returns null until setState
	 * runs.
	 */
	private String state;

	public void setWantWorkType(String wantWorkType) { this.wantWorkType = wantWorkType; }
	public String getJobStatus() { return wantWorkType; }
	public void setWantSalary(String wantSalary) { this.wantSalary = wantSalary; }
	public String getSalary() { return wantSalary; }
	public void setWorkPlace(String workPlace) { this.workPlace = workPlace; }
	public String getIntension() { return workPlace; }
	public void setWantPostType(String wantPostType) { this.wantPostType = wantPostType; }
	public String getJobType() { return wantPostType; }
	public void setWantIndustryType(String wantIndustryType) { this.wantIndustryType = wantIndustryType; }
	public String getIndustry() { return wantIndustryType; }
	public void setState(String state) { this.state = state; }
	public String getApplyJob() { return state; }
}
