/*
 * Holds one rental car's id, name, driDistance, purchase date, restriction day and plate number,
 * with plain getters and setters. The Integer fields may be null. buyTime keeps the Date object
 * passed to its setter, so changing that Date later also changes this record.
 */
package com.brivedex.yueyun.vo;

import java.util.Date;

/**
 * 租车车辆信息
 */
public class CrCarVo {

	/**
	 * 车id
	 */
	private long id;
	
	/**
	 * 车型
	 */
	private String name;
	
	private Integer driDistance;
	
	/**
	 * 购买时间
	 */
	private Date buyTime;
	
	/**
	 * 限行日
	 */
	private Integer restrictionDay;
	
	/**
	 * 车牌号
	 */
	private String carNumber;
	
	
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getDriDistance() {
		return driDistance;
	}
	public void setDriDistance(Integer driDistance) {
		this.driDistance = driDistance;
	}
	public Date getBuyTime() {
		return buyTime;
	}
	public void setBuyTime(Date buyTime) {
		this.buyTime = buyTime;
	}
	public Integer getRestrictionDay() {
		return restrictionDay;
	}
	public void setRestrictionDay(Integer restrictionDay) {
		this.restrictionDay = restrictionDay;
	}
	public String getCarNumber() {
		return carNumber;
	}
	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}
	
}
