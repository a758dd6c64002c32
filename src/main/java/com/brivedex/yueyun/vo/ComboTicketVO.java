/*
 * Holds one entry of a combo as string fields plus an integer count, each with a plain getter and
 * setter. Every string field starts as an empty string, so an unset field reads back as "" rather
 * than null, while count starts at 0.
 */
package com.brivedex.yueyun.vo;

public class ComboTicketVO {

	private String cgt_cg_id = "";
	private String cgt_state = "";
	private String cgt_name = "";
	private String cgt_type = "";
	private String cgt_id = "";
	private String cgt_cost = "";
	/**
	 * This is the only numeric field, and no method ties it to any of the string fields.
	 */
	private int count;
	
	public String getCgt_cg_id() {
		return cgt_cg_id;
	}
	public void setCgt_cg_id(String cgt_cg_id) {
		this.cgt_cg_id = cgt_cg_id;
	}
	public String getCgt_state() {
		return cgt_state;
	}
	public void setCgt_state(String cgt_state) {
		this.cgt_state = cgt_state;
	}
	public String getCgt_name() {
		return cgt_name;
	}
	public void setCgt_name(String cgt_name) {
		this.cgt_name = cgt_name;
	}
	public String getCgt_type() {
		return cgt_type;
	}
	public void setCgt_type(String cgt_type) {
		this.cgt_type = cgt_type;
	}
	public String getCgt_id() {
		return cgt_id;
	}
	public void setCgt_id(String cgt_id) {
		this.cgt_id = cgt_id;
	}
	public String getCgt_cost() {
		return cgt_cost;
	}
	public void setCgt_cost(String cgt_cost) {
		this.cgt_cost = cgt_cost;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	
	

}
