/*
 * Recursive bean for the area tree: each City keeps its child cities in sublist, read through
 * getChildren.
 */
package com.bellevik.szkj.findjob.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the area tree. Aliases: code = id, sublist = children.
 */
public class City {
	private int code;
	private String name;
	/**
	 * Starts as an empty list, so a leaf returns no children rather than null; setSublist replaces
	 * the list, and getChildren returns that same list.
	 */
	private List<City> sublist = new ArrayList<City>();

	public int getCode() { return code; }
	public void setCode(int code) { this.code = code; }
	public int getId() { return code; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setSublist(List<City> sublist) { this.sublist = sublist; }
	public List<City> getChildren() { return sublist; }
}
