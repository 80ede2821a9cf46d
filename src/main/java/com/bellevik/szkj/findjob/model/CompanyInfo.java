/*
 * Bean for a company's detail page: setters fill the profile text and the list of other positions,
 * and getters, some renamed, read them back.
 */
package com.bellevik.szkj.findjob.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A company's detail page. Aliases: property = nature, size = scale, introduction = description,
 * otherPositions = jobs.
 */
public class CompanyInfo {
	private String name;
	private String property;
	/**
	 * Only website starts empty; the other strings stay null until set.
	 */
	private String website = "";
	private String address;
	private String introduction;
	private String size;
	private String industry;
	private String contact;
	/**
	 * Starts as an empty list; setOtherPositions swaps in the given list, and getJobs returns that
	 * same list, so a change made through either is seen by both.
	 */
	private List<JobItem> otherPositions = new ArrayList<JobItem>();

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setProperty(String property) { this.property = property; }
	public String getNature() { return property; }
	public String getWebsite() { return website; }
	public void setWebsite(String website) { this.website = website; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public void setIntroduction(String introduction) { this.introduction = introduction; }
	public String getDescription() { return introduction; }
	public void setSize(String size) { this.size = size; }
	/**
	 * Returns the size text.
	 */
	public String getScale() { return size; }
	public void setIndustry(String industry) { this.industry = industry; }
	public String getContact() { return contact; }
	public void setContact(String contact) { this.contact = contact; }
	public void setOtherPositions(List<JobItem> otherPositions) { this.otherPositions = otherPositions; }
	public List<JobItem> getJobs() { return otherPositions; }
}
