/*
 * Describes a ticket combo with text fields for its identifiers, state, intro, dates, header, cost
 * and url, plus its list of ComboTicketVO entries. Every string field starts as "", so reading an
 * unset one never gives null. item has no initializer, however, and stays null until setItem is
 * called. The accessors only read and overwrite fields.
 */
package com.brivedex.yueyun.vo;

import java.util.ArrayList;

/**
 * 套票Vo
 */
public class ComboVO {
	private String cg_os_id = "";
	private String cg_name = "";
	private String cg_state = "";
	private String cg_intro = "";
	private String cg_date = "";
	private String cgr_state = "";
	/**
	 * cg_id and cgr_cg_id are separate fields, and setting one does not update the other.
	 */
	private String cg_id = "";
	private String cg_head = "";
	private String cgr_cs_id = "";
	private String cgr_cg_id = "";
	private String cgr_date = "";
	private String cgr_id = "";
	/**
	 * The cost is held as text, so a caller must parse it before doing arithmetic.
	 */
	private String cg_cost_scj = "";
	private String cg_url = "";
	/**
	 * The accessors use the concrete ArrayList type, so callers must pass an ArrayList rather than
	 * any List. The setter keeps the list it is given, so later changes to that list show through
	 * getItem.
	 */
	private ArrayList<ComboTicketVO> item;
	
	public String getCg_os_id() {
		return cg_os_id;
	}
	public void setCg_os_id(String cg_os_id) {
		this.cg_os_id = cg_os_id;
	}
	public String getCg_name() {
		return cg_name;
	}
	public void setCg_name(String cg_name) {
		this.cg_name = cg_name;
	}
	public String getCg_state() {
		return cg_state;
	}
	public void setCg_state(String cg_state) {
		this.cg_state = cg_state;
	}
	public String getCg_intro() {
		return cg_intro;
	}
	public void setCg_intro(String cg_intro) {
		this.cg_intro = cg_intro;
	}
	public String getCg_date() {
		return cg_date;
	}
	public void setCg_date(String cg_date) {
		this.cg_date = cg_date;
	}
	public String getCgr_state() {
		return cgr_state;
	}
	public void setCgr_state(String cgr_state) {
		this.cgr_state = cgr_state;
	}
	public String getCg_id() {
		return cg_id;
	}
	public void setCg_id(String cg_id) {
		this.cg_id = cg_id;
	}
	public String getCg_head() {
		return cg_head;
	}
	public void setCg_head(String cg_head) {
		this.cg_head = cg_head;
	}
	public String getCgr_cs_id() {
		return cgr_cs_id;
	}
	public void setCgr_cs_id(String cgr_cs_id) {
		this.cgr_cs_id = cgr_cs_id;
	}
	public String getCgr_cg_id() {
		return cgr_cg_id;
	}
	public void setCgr_cg_id(String cgr_cg_id) {
		this.cgr_cg_id = cgr_cg_id;
	}
	public String getCgr_date() {
		return cgr_date;
	}
	public void setCgr_date(String cgr_date) {
		this.cgr_date = cgr_date;
	}
	public String getCgr_id() {
		return cgr_id;
	}
	public void setCgr_id(String cgr_id) {
		this.cgr_id = cgr_id;
	}
	public String getCg_cost_scj() {
		return cg_cost_scj;
	}
	public void setCg_cost_scj(String cg_cost_scj) {
		this.cg_cost_scj = cg_cost_scj;
	}
	public String getCg_url() {
		return cg_url;
	}
	public void setCg_url(String cg_url) {
		this.cg_url = cg_url;
	}
	public ArrayList<ComboTicketVO> getItem() {
		return item;
	}
	public void setItem(ArrayList<ComboTicketVO> item) {
		this.item = item;
	}
}
