/*
 * Recursive bean for the job-category tree: each group keeps its subgroups in sublist.
 */
package com.bellevik.szkj.findjob.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the job-category tree. Alias: sublist = children.
 */
public class JobGroup {
	/**
	 * A string code, unlike the int code of City.
	 */
	private String code;
	private String name;
	private String enName;
	/**
	 * Empty list by default, so a leaf returns an empty list from getChildren; setSublist replaces
	 * it with the caller's list.
	 */
	private List<JobGroup> sublist = new ArrayList<JobGroup>();

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setEnName(String enName) { this.enName = enName; }
	public void setSublist(List<JobGroup> sublist) { this.sublist = sublist; }
	public List<JobGroup> getChildren() { return sublist; }
}
