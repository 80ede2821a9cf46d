/*
 * One bean for both the resume list and the full preview. Setters write under the stored names and
 * getters read under display names, and several getters share one field.
 */
package com.bellevik.szkj.findjob.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A resume, either as a list row (id, resumeName, updateTime, resumeState, status) or as the full
 * preview. Aliases: id = resumeId; name = resumeName = title; updateTime = date; head = photoUrl;
 * birth = birthday; mobile = phone; nowLocation = nowCity = currentCity; accountLocation = hukou =
 * hukouCity; selfIntroduction = description; experiences = workExperienceList; educations =
 * educationList. details, age, education, workYears and workTime have no source.
 */
public class ResumeItem {
	/**
	 * Read by both getId and getResumeId; 0 until set.
	 */
	private int id;
	/**
	 * name, updateTime, sex, birth, nowLocation, accountLocation and selfIntroduction start empty;
	 * head, mobile, email and the want fields start null.
	 */
	private String name = "";
	private String updateTime = "";
	/**
	 * resumeState and status are separate ints, both 0 until set.
	 */
	private int resumeState;
	private int status;
	private String details;
	private String head;
	private String sex = "";
	private String birth = "";
	private String mobile;
	private String email;
	private String nowLocation = "";
	private String accountLocation = "";
	private String wantWorkType;
	private String wantSalary;
	private String wantIndustryType;
	private String wantPostType;
	private String state;
	private String workplace;
	private String selfIntroduction = "";
	private String age = "";
	private String education = "";
	private String workYears = "";
	private String workTime;
	/**
	 * Empty lists by default; setExperiences and setEducations replace them with the caller's
	 * lists, which getWorkExperienceList and getEducationList then return unchanged.
	 */
	private List<WorkExperience> experiences = new ArrayList<WorkExperience>();
	private List<EducationItem> educations = new ArrayList<EducationItem>();

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getResumeId() { return id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	/**
	 * setResumeName writes the same field as setName, and getTitle reads it too.
	 */
	public void setResumeName(String resumeName) { this.name = resumeName; }
	public String getTitle() { return name; }
	public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
	public String getDate() { return updateTime; }
	public int getResumeState() { return resumeState; }
	public void setResumeState(int resumeState) { this.resumeState = resumeState; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public String getDetails() { return details; }
	public void setHead(String head) { this.head = head; }
	/**
	 * Returns head, null until setHead runs.
	 */
	public String getPhotoUrl() { return head; }
	public String getSex() { return sex; }
	public void setSex(String sex) { this.sex = sex; }
	public void setBirth(String birth) { this.birth = birth; }
	public String getBirthday() { return birth; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	/**
	 * Returns mobile, null until setMobile runs.
	 */
	public String getPhone() { return mobile; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public void setNowLocation(String nowLocation) { this.nowLocation = nowLocation; }
	public String getNowCity() { return nowLocation; }
	/**
	 * getNowCity and getCurrentCity read one field, and getHukou and getHukouCity read another.
	 */
	public String getCurrentCity() { return nowLocation; }
	public void setAccountLocation(String accountLocation) { this.accountLocation = accountLocation; }
	public String getHukou() { return accountLocation; }
	public String getHukouCity() { return accountLocation; }
	public void setWantWorkType(String wantWorkType) { this.wantWorkType = wantWorkType; }
	public void setWantSalary(String wantSalary) { this.wantSalary = wantSalary; }
	public void setWantIndustryType(String wantIndustryType) { this.wantIndustryType = wantIndustryType; }
	public void setWantPostType(String wantPostType) { this.wantPostType = wantPostType; }
	public void setState(String state) { this.state = state; }
	public void setWorkplace(String workplace) { this.workplace = workplace; }
	public void setSelfIntroduction(String selfIntroduction) { this.selfIntroduction = selfIntroduction; }
	/**
	 * Returns selfIntroduction, which starts as "".
	 */
	public String getDescription() { return selfIntroduction; }
	public String getAge() { return age; }
	public String getEducation() { return education; }
	public String getWorkYears() { return workYears; }
	public String getWorkTime() { return workTime; }
	public void setExperiences(List<WorkExperience> experiences) { this.experiences = experiences; }
	public List<WorkExperience> getWorkExperienceList() { return experiences; }
	public void setEducations(List<EducationItem> educations) { this.educations = educations; }
	public List<EducationItem> getEducationList() { return educations; }
}
