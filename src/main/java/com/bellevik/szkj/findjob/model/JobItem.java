/*
 * One bean used by several screens. Each setter writes a single field, and the many getters read
 * those fields back under the names each screen expects, so getters with different names can
 * return the same value.
 */
package com.bellevik.szkj.findjob.model;

/**
 * A job posting: list row, detail, a company's other positions, or a blacklisted company.
 * Aliases over one field: id = jobId = positionId; positionName = title = name; address = location
 * = area = workplace = deliveryDate; publishTime = publishDate; education = jobType; apply =
 * applied = applyStatus; collect = collected; companyId = blacklistId; black = blacklistStatus;
 * industry = company; property = companyDetail; count = number; introduction = requirement;
 * welfare = remark.
 */
public class JobItem {
	/**
	 * id, companyId, apply, collect and black start at 0.
	 */
	private int id;
	/**
	 * getBlacklistId returns this company id, so blacklisting acts on the company and not on the
	 * position.
	 */
	private int companyId;
	/**
	 * Strings with a "" default return "" before any set; education, industry, introduction,
	 * recruitCount and status start null.
	 */
	private String positionName = "";
	private String companyName = "";
	private String education;
	private String publishTime = "";
	private String address = "";
	private String salary = "";
	private int apply;
	private int collect;
	private String industry;
	private String property = "";
	private String experience = "";
	private String welfare = "";
	private String count = "";
	private String introduction;
	/**
	 * BlacklistButtonListener treats 0 as not yet blacklisted and any other value as blacklisted.
	 */
	private int black;
	private String recruitCount;
	private String status;
	/**
	 * Starts false.
	 */
	private boolean checked;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getJobId() { return id; }
	public int getPositionId() { return id; }
	public void setPositionId(int positionId) { this.id = positionId; }
	public int getCompanyId() { return companyId; }
	public void setCompanyId(int companyId) { this.companyId = companyId; }
	public int getBlacklistId() { return companyId; }
	public String getPositionName() { return positionName; }
	public void setPositionName(String positionName) { this.positionName = positionName; }
	public String getTitle() { return positionName; }
	public String getName() { return positionName; }
	public void setName(String name) { this.positionName = name; }
	public String getCompanyName() { return companyName; }
	public void setCompanyName(String companyName) { this.companyName = companyName; }
	public String getEducation() { return education; }
	public void setEducation(String education) { this.education = education; }
	public String getJobType() { return education; }
	public String getPublishTime() { return publishTime; }
	public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
	public String getPublishDate() { return publishTime; }
	/**
	 * setAddress, setWorkplace and setLocation all overwrite one field, so the last call wins:
	 * setAddress("A") then setLocation("B") makes getArea() return "B".
	 */
	public void setAddress(String address) { this.address = address; }
	public void setWorkplace(String workplace) { this.address = workplace; }
	public String getLocation() { return address; }
	public void setLocation(String location) { this.address = location; }
	/**
	 * getArea, getWorkPlace and getDeliveryDate all read that same address field.
	 */
	public String getArea() { return address; }
	public String getWorkPlace() { return address; }
	public String getDeliveryDate() { return address; }
	public String getSalary() { return salary; }
	public void setSalary(String salary) { this.salary = salary; }
	public void setApply(int apply) { this.apply = apply; }
	/**
	 * getApplied and getApplyStatus return the same int.
	 */
	public int getApplied() { return apply; }
	public int getApplyStatus() { return apply; }
	public void setCollect(int collect) { this.collect = collect; }
	public int getCollected() { return collect; }
	/**
	 * setCollect and setCollected write one field, read by getCollected.
	 */
	public void setCollected(int collected) { this.collect = collected; }
	public void setIndustry(String industry) { this.industry = industry; }
	/**
	 * Returns industry, not companyName.
	 */
	public String getCompany() { return industry; }
	public void setProperty(String property) { this.property = property; }
	/**
	 * Returns property, which starts as "".
	 */
	public String getCompanyDetail() { return property; }
	public String getExperience() { return experience; }
	public void setExperience(String experience) { this.experience = experience; }
	public void setWelfare(String welfare) { this.welfare = welfare; }
	public String getRemark() { return welfare; }
	public void setCount(String count) { this.count = count; }
	public String getNumber() { return count; }
	public void setIntroduction(String introduction) { this.introduction = introduction; }
	/**
	 * Returns introduction, which is null until set.
	 */
	public String getRequirement() { return introduction; }
	public void setBlack(int black) { this.black = black; }
	public int getBlacklistStatus() { return black; }
	public String getRecruitCount() { return recruitCount; }
	public void setRecruitCount(String recruitCount) { this.recruitCount = recruitCount; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public boolean isChecked() { return checked; }
	public void setChecked(boolean checked) { this.checked = checked; }
}
