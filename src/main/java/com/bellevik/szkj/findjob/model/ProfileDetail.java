/*
 * Carries one user's profile as a mutable bean: contact data, location, work and personal fields,
 * plus the int fields id, level and page. Every accessor only stores or returns its field, so
 * values are not validated, trimmed or normalised. Fields that were never set read as null or 0.
 */
package com.bellevik.szkj.findjob.model;

public class ProfileDetail {
	/**
	 * Stays 0 until setId is called, so a 0 here cannot be told apart from a profile that was
	 * never given an id.
	 */
	private int id;
	private String email;
	private String intro;
	/**
	 * Kept apart from phone. Neither setter writes the other field, so each must be set on its
	 * own.
	 */
	private String mobile;
	private String phone;
	private String name;
	private String address;
	private String summary;
	private String company;
	private String position;
	private String city;
	private String district;
	/**
	 * An int, unlike the text level in JobRecord, and it defaults to 0.
	 */
	private int level;
	private String gender;
	/**
	 * Plain text with no format enforced. Nothing here parses it as a date.
	 */
	private String birthday;
	private String avatar;
	private String nickname;
	private String website;
	private String remark;
	private int page;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public int getLevel() {
		return level;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getGender() {
		return gender;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getId() {
		return id;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getNickname() {
		return nickname;
	}

	public void setCompany(String company) {
		this.company = company;
	}
	public String getMobile() {
		return mobile;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getCompany() {
		return company;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getPosition() {
		return position;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getIntro() {
		return intro;
	}
	public String getSummary() {
		return summary;
	}
}
