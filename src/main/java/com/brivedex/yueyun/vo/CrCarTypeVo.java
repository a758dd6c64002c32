/*
 * Describes one rental car model: its prices, deposits, discount, lead time, images and spec
 * strings. Money values are BigDecimal and start as null, while seating starts at 0 and gearBox
 * and displacement start as "". Besides the plain accessors, getIntro builds a one-line summary
 * from those three spec fields. Their non-null defaults keep that summary free of the text null
 * for an object whose specs were never set.
 */
package com.brivedex.yueyun.vo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 车型列表
 */
public class CrCarTypeVo {
	
	/**
	 * 车型id
	 */
	private long id;
	
	/**
	 * 型号名称
	 */
	private String name;
	
	/**
	 * 预授权 单位:元
	 */
	private BigDecimal pregrant;
	
	/**
	 * 违章押金 单位:元
	 */
	private BigDecimal illegalDeposit;
	
	/**
	 * 折扣 单位:%
	 */
	private Integer discount;
	
	/**
	 * 提前量 单位：天小时 整形
	 */
	private Integer advance;
	
	/**
	 * 超公里费 单位：元/公里
	 */
	private BigDecimal GPSFee;
	
	/**
	 * 不计免赔险 单位:元
	 */
	private BigDecimal deductible;
	
	/**
	 * 不计免赔最大 单位:元
	 */
	private BigDecimal deductibleMax;
	
	/**
	 * 分钟租金
	 */
	private BigDecimal rent;
	
	/**
	 * 加油费
	 */
	private BigDecimal refuelingFee;
	
	/**
	 * 座位数
	 */
	private Integer seating = 0;
	
	/**
	 * 型号图片集合
	 */
	private List<String> images;
	
	/**
	 * 型号品牌
	 */
	private String brands;
	
	/**
	 * 变速箱类型
	 */
	private String gearBox = "";

	/**
	 * 排量
	 */
	private String displacement = "";

	/**
	 * 车型号类型
	 */
	private String model;
	
	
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
	public BigDecimal getPregrant() {
		return pregrant;
	}
	public void setPregrant(BigDecimal pregrant) {
		this.pregrant = pregrant;
	}
	public BigDecimal getIllegalDeposit() {
		return illegalDeposit;
	}
	public void setIllegalDeposit(BigDecimal illegalDeposit) {
		this.illegalDeposit = illegalDeposit;
	}
	public Integer getDiscount() {
		return discount;
	}
	public void setDiscount(Integer discount) {
		this.discount = discount;
	}
	public Integer getAdvance() {
		return advance;
	}
	public void setAdvance(Integer advance) {
		this.advance = advance;
	}
	public BigDecimal getGPSFee() {
		return GPSFee;
	}
	/**
	 * The field name begins with capitals, so the parameter is gPSFee and the assignment needs no
	 * this. prefix.
	 */
	public void setGPSFee(BigDecimal gPSFee) {
		GPSFee = gPSFee;
	}
	public BigDecimal getDeductible() {
		return deductible;
	}
	public void setDeductible(BigDecimal deductible) {
		this.deductible = deductible;
	}
	public BigDecimal getDeductibleMax() {
		return deductibleMax;
	}
	public void setDeductibleMax(BigDecimal deductibleMax) {
		this.deductibleMax = deductibleMax;
	}
	public BigDecimal getRent() {
		return rent;
	}
	public void setRent(BigDecimal rent) {
		this.rent = rent;
	}
	public BigDecimal getRefuelingFee() {
		return refuelingFee;
	}
	public void setRefuelingFee(BigDecimal refuelingFee) {
		this.refuelingFee = refuelingFee;
	}
	public Integer getSeating() {
		return seating;
	}
	public void setSeating(Integer seating) {
		this.seating = seating;
	}
	public List<String> getImages() {
		return images;
	}
	/**
	 * The list reference is stored as given, so adding to or removing from it later changes this
	 * model's images.
	 */
	public void setImages(List<String> images) {
		this.images = images;
	}
	public String getBrands() {
		return brands;
	}
	public void setBrands(String brands) {
		this.brands = brands;
	}
	public String getGearBox() {
		return gearBox;
	}
	public void setGearBox(String gearBox) {
		this.gearBox = gearBox;
	}
	public String getDisplacement() {
		return displacement;
	}
	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	/**
	 * Joins gearBox, displacement and seating with "|" and appends 座. For example, AT, 1.6L and 5
	 * give "AT|1.6L|5座", and the defaults give "||0座". Any of the three that is set to null
	 * appears as the text null, because StringBuffer.append writes a null value that way.
	 */
	public String getIntro() {
		return new StringBuffer().append(gearBox).append("|").append(displacement)
				.append("|").append(seating).append("座").toString();
	}
}
