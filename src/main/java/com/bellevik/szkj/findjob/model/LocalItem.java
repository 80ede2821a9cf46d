/*
 * Plain code-and-name pair; code is 0 and name is null until set.
 */
package com.bellevik.szkj.findjob.model;

/**
 * An entry of a bundled pick list.
 */
public class LocalItem {
	private int code;
	private String name;

	public int getCode() { return code; }
	public void setCode(int code) { this.code = code; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
