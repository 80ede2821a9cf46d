/*
 * Plain holder for a write call's reply, filled through its setters.
 */
package com.bellevik.szkj.findjob.model;

/**
 * Reply of a write call, {"code":int,"msg":string}. getStatusCode is code, and getMessage, getBody
 * and getData all return msg.
 */
public class ApiResponse {
	/**
	 * 0 until setCode runs.
	 */
	private int code;
	/**
	 * Starts as an empty string, so the msg getters return null only after setMsg(null).
	 */
	private String msg = "";

	public int getCode() { return code; }
	public void setCode(int code) { this.code = code; }
	public int getStatusCode() { return code; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getMessage() { return msg; }
	public String getBody() { return msg; }
	public String getData() { return msg; }
}
