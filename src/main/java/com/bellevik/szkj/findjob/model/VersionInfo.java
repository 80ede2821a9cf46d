/*
 * Plain bean for the latest-version reply. version starts as an empty string, while description
 * and url are null until their setters run, so getDescription and getDownloadUrl can return null
 * on a bean that was never filled.
 */
package com.bellevik.szkj.findjob.model;

/**
 * The latest app version. Alias: url = downloadUrl.
 */
public class VersionInfo {
	private String version = "";
	private String description;
	private String url;

	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public void setUrl(String url) { this.url = url; }
	public String getDownloadUrl() { return url; }
}
