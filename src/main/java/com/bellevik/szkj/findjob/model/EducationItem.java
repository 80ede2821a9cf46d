/*
 * Bean for one education entry of a resume; every string starts empty, so a getter returns null
 * only after its setter is given null.
 */
package com.bellevik.szkj.findjob.model;

/**
 * One education entry. Aliases: certificate = degree = localName, professional = major =
 * profession.
 */
public class EducationItem {
	/**
	 * Entry id, 0 until set.
	 */
	private int id;
	private String startDate = "";
	private String endDate = "";
	private String school = "";
	private String certificate = "";
	private String professional = "";

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getStartDate() { return startDate; }
	public void setStartDate(String startDate) { this.startDate = startDate; }
	public String getEndDate() { return endDate; }
	public void setEndDate(String endDate) { this.endDate = endDate; }
	public String getSchool() { return school; }
	public void setSchool(String school) { this.school = school; }
	public void setCertificate(String certificate) { this.certificate = certificate; }
	/**
	 * getDegree and getLocalName both read certificate; there is no separate degree field.
	 */
	public String getDegree() { return certificate; }
	public String getLocalName() { return certificate; }
	public void setProfessional(String professional) { this.professional = professional; }
	/**
	 * getMajor and getProfession both read professional.
	 */
	public String getMajor() { return professional; }
	public String getProfession() { return professional; }
}
