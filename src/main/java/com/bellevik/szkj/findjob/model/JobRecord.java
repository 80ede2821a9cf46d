/*
 * Holds one record as a mutable bean of text fields plus the int fields rank and count, each read
 * and written only through plain accessors with no checks, parsing or conversion. Strings never
 * set stay null and ints never set stay 0, so callers must handle both.
 */
package com.bellevik.szkj.findjob.model;

public class JobRecord {
	/**
	 * Stored as given. Nothing here keeps rank positive or unique across records.
	 */
	private int rank;
	private int count;
	private String code;
	private String remark;
	private String name;
	private String city;
	private String address;
	private String phone;
	private String email;
	private String status;
	/**
	 * Text here, unlike the int level held by ProfileDetail.
	 */
	private String level;
	private String type;
	private String title;
	private String summary;//摘要
	private String link;//链接
	private String source;//来源
	/**
	 * Kept as raw text with no format enforced, so comparing two of these values compares strings,
	 * not dates.
	 */
	private String date;//日期
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
	/**
	 * Returns 0 when setRank was never called.
	 */
	public int getRank() {
		return rank;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCode() {
		return code;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRemark() {
		return remark;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCity() {
		return city;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public int getCount() {
		return count;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getLevel() {
		return level;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
}
