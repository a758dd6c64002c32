/*
 * Holds the deposit state of one rental order, with amounts as BigDecimal and status codes as
 * Integer. Every field except id is null until it is set, and the accessors only read and
 * overwrite fields.
 */
package com.brivedex.yueyun.vo;

import java.math.BigDecimal;

public class CrOrderDepositRecordVo {

	/**
	 * 订单id
	 */
	private long id;
	
	/**
	 * Like crStatus and illegalStatus, this is a boxed Integer, so it can be null; unboxing a null
	 * into an int throws NullPointerException.
	 */
	private Integer rentStatus;
	
	/**
	 * 押金总金额
	 */
	private BigDecimal rent;
	
	/**
	 * 0未冻结 1押金冻结特价 2押金冻结成功
	 */
	private Integer crStatus;
	
	/**
	 * 押金
	 */
	private BigDecimal crDeposit;
	
	/**
	 *  0未冻结 1押金冻结特价 2押金冻结成功
	 */
	private Integer illegalStatus;
	
	/**
	 * 冻结金额
	 */
	private BigDecimal illegalDeposit;

	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public Integer getRentStatus() {
		return rentStatus;
	}

	public void setRentStatus(Integer rentStatus) {
		this.rentStatus = rentStatus;
	}

	public BigDecimal getRent() {
		return rent;
	}

	public void setRent(BigDecimal rent) {
		this.rent = rent;
	}

	public Integer getCrStatus() {
		return crStatus;
	}

	public void setCrStatus(Integer crStatus) {
		this.crStatus = crStatus;
	}

	public BigDecimal getCrDeposit() {
		return crDeposit;
	}

	public void setCrDeposit(BigDecimal crDeposit) {
		this.crDeposit = crDeposit;
	}

	public Integer getIllegalStatus() {
		return illegalStatus;
	}

	public void setIllegalStatus(Integer illegalStatus) {
		this.illegalStatus = illegalStatus;
	}

	/**
	 * illegalDeposit, crDeposit and rent are set separately, and nothing here makes rent their
	 * sum.
	 */
	public BigDecimal getIllegalDeposit() {
		return illegalDeposit;
	}

	public void setIllegalDeposit(BigDecimal illegalDeposit) {
		this.illegalDeposit = illegalDeposit;
	}
	
}
