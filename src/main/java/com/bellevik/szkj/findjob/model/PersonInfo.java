/*
 * Bean for the personal-data part of a resume, written under the stored field names and read under
 * display names.
 */
package com.bellevik.szkj.findjob.model;

/**
 * Personal data of a resume. Aliases: realName = name, headPhoto = photo, birth = birthday,
 * nowLocation = nowCity, accountLocation = hukou, telephone = phone.
 */
public class PersonInfo {
	/**
	 * Every field starts null, so each getter returns null until its setter runs.
	 */
	private String sex;
	private String realName;
	private String headPhoto;
	/**
	 * Held as text exactly as given; no date parsing happens here.
	 */
	private String birth;
	/**
	 * sex, workTime and email keep one name for both getter and setter; the other fields differ.
	 */
	private String workTime;
	private String nowLocation;
	private String accountLocation;
	private String telephone;
	private String email;

	public String getSex() { return sex; }
	public void setSex(String sex) { this.sex = sex; }
	public void setRealName(String realName) { this.realName = realName; }
	public String getName() { return realName; }
	public void setHeadPhoto(String headPhoto) { this.headPhoto = headPhoto; }
	public String getPhoto() { return headPhoto; }
	public void setBirth(String birth) { this.birth = birth; }
	public String getBirthday() { return birth; }
	public String getWorkTime() { return workTime; }
	public void setWorkTime(String workTime) { this.workTime = workTime; }
	public void setNowLocation(String nowLocation) { this.nowLocation = nowLocation; }
	public String getNowCity() { return nowLocation; }
	public void setAccountLocation(String accountLocation) { this.accountLocation = accountLocation; }
	public String getHukou() { return accountLocation; }
	public void setTelephone(String telephone) { this.telephone = telephone; }
	public String getPhone() { return telephone; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
}
