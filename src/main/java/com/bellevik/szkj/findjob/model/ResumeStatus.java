/*
 * Holds a resume's name and five per-section completion flags as plain ints. There are only
 * getters and setters, and nothing checks that a flag is 0 or 1, so any int that is set comes back
 * unchanged. A new instance reports every section as 0, not complete, until a setter runs.
 */
package com.bellevik.szkj.findjob.model;

/**
 * Completion of a resume's sections: 1 means the section is complete.
 */
public class ResumeStatus {
	private String resumeName;
	private int userStatus;
	private int jobIntentStatus;
	private int introStatus;
	private int educationStatus;
	private int experienceStatus;

	public String getResumeName() { return resumeName; }
	public void setResumeName(String resumeName) { this.resumeName = resumeName; }
	public int getUserStatus() { return userStatus; }
	public void setUserStatus(int userStatus) { this.userStatus = userStatus; }
	public int getJobIntentStatus() { return jobIntentStatus; }
	public void setJobIntentStatus(int jobIntentStatus) { this.jobIntentStatus = jobIntentStatus; }
	public int getIntroStatus() { return introStatus; }
	public void setIntroStatus(int introStatus) { this.introStatus = introStatus; }
	public int getEducationStatus() { return educationStatus; }
	public void setEducationStatus(int educationStatus) { this.educationStatus = educationStatus; }
	public int getExperienceStatus() { return experienceStatus; }
	public void setExperienceStatus(int experienceStatus) { this.experienceStatus = experienceStatus; }
}
