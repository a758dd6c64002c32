/*
 * Holds the fields of one ticket booking as a plain mutable bean: schedule and station codes,
 * contact and certificate details, pickup coordinates, prices and passenger options. Each private
 * field has a getter that returns it and a setter that overwrites it. There are no checks,
 * conversions or links between fields, so calls can come in any order and unset fields stay null,
 * 0 or false. Counts, prices and flags all travel as text; only categoryId, insuranceId,
 * isStudentTicket and getTicketPassengerVO have other types.
 */
package com.brivedex.yueyun.vo;

/**	
 * 订单 VO
 */
public class AddOrderVO {
	
	/**
	 * The Sch fields begin with a capital letter, but their accessors are getSch and setSch, so
	 * JavaBeans introspection exposes them as schStationCode and so on rather than by the field
	 * name.
	 */
	private		String	SchStationCode;		//	车站代码
	private		String	SchWaitStCode;		//	候车站代码
	private		String	SchDate;			//	日期
	private		String	SchLocalCode;		//	车次
	private		String	SchDstNode;			//	目的站
	private		String	SchTime;			//	发车时间
	private		String	SchStationName;		//	车站名字
	private		String	SchNodeName;		//	目的站名字
	private		String	SchDstCity;			//	目的城市代码
	private		String	SchDist;			//	起点到重点的里程
	private		String	bywayStationName;	//	途经站名字,
	/**
	 * The count is kept as text, so a caller that compares or adds it must parse it first, and an
	 * unset value is null rather than zero.
	 */
	private		String	childNum;			//	儿童数量
	/**
	 * This is a single string here, while AddRoundOrderVO types the same property as
	 * TicketRoundVO, so ticket and ticket2 cannot be copied between the two classes unchanged.
	 */
	private		String	ticket;				//	普通车票
	private		String	passengerId;		//	联系人id
	private		String	custTel;			//	联系电话
	private		String	custName;			//	联系人名称
	private		String	custCerType;		//	证件类型
	private		String	custCerNo;			//	证件号码
	private		String	longitude;			//	经度
	private		String	latitude;			//	纬度
	private		String	SchOperType;		//	上车方式(0车站 1 上门)
	/**
	 * Because the field is primitive, an order that never sets it reads back as 0, the same as an
	 * explicit 0; insuranceId below behaves the same way.
	 */
	private		int		categoryId;			//	乘客种类ID
	private		long	insuranceId;		//	ID 保险ID
	private 	String 	startStationCity;	//	起点站城市代码
	/**
	 * The whole passenger list is one string, and this class does not split or parse it.
	 */
	private String 		passengers;			//	乘客列表
	private String 		ticket2; 			//	儿童票
	private String 		roundPrice;			//	往返总票价
	/**
	 * It starts as false, and because its accessors are isStudentTicket and setStudentTicket, the
	 * bean property is called studentTicket, without the is.
	 */
	private boolean 	isStudentTicket;	//	是否是扶持
	private String 		serviceFee;			//	服务费
	/**
	 * The only values described are 0 and 1, but the setter stores any string.
	 */
	private String		flagChildTicket;	//	是否同行儿童买票(0：不买;1：买)；
	/**
	 * The setter stores the PassengerVO reference it is given, so later changes to that object
	 * show through this order.
	 */
	private		PassengerVO	getTicketPassengerVO;
	
	
	

	public String getTicket2() {
		return ticket2;
	}
	public void setTicket2(String ticket2) {
		this.ticket2 = ticket2;
	}
	public String getRoundPrice() {
		return roundPrice;
	}
	public void setRoundPrice(String roundPrice) {
		this.roundPrice = roundPrice;
	}
	public boolean isStudentTicket() {
		return isStudentTicket;
	}
	public void setStudentTicket(boolean isStudentTicket) {
		this.isStudentTicket = isStudentTicket;
	}
	public String getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}
	public String getFlagChildTicket() {
		return flagChildTicket;
	}
	public void setFlagChildTicket(String flagChildTicket) {
		this.flagChildTicket = flagChildTicket;
	}
	/**
	 * The field name already begins with get, which gives the doubled accessor name and the bean
	 * property getTicketPassengerVO.
	 */
	public PassengerVO getGetTicketPassengerVO() {
		return getTicketPassengerVO;
	}
	public void setGetTicketPassengerVO(PassengerVO getTicketPassengerVO) {
		this.getTicketPassengerVO = getTicketPassengerVO;
	}
	public String getStartStationCity() {
		return startStationCity;
	}
	public void setStartStationCity(String startStationCity) {
		this.startStationCity = startStationCity;
	}
	public String getPassengers() {
		return passengers;
	}
	public void setPassengers(String passengers) {
		this.passengers = passengers;
	}
	public String getSchStationCode() {
		return SchStationCode;
	}
	/**
	 * No this. prefix is needed because the field starts with a capital S and the parameter with a
	 * lowercase s; giving both the same name would turn this line into a self-assignment.
	 */
	public void setSchStationCode(String schStationCode) {
		SchStationCode = schStationCode;
	}
	public String getSchWaitStCode() {
		return SchWaitStCode;
	}
	public void setSchWaitStCode(String schWaitStCode) {
		SchWaitStCode = schWaitStCode;
	}
	public String getSchDate() {
		return SchDate;
	}
	public void setSchDate(String schDate) {
		SchDate = schDate;
	}
	public String getSchLocalCode() {
		return SchLocalCode;
	}
	public void setSchLocalCode(String schLocalCode) {
		SchLocalCode = schLocalCode;
	}
	public String getSchDstNode() {
		return SchDstNode;
	}
	public void setSchDstNode(String schDstNode) {
		SchDstNode = schDstNode;
	}
	public String getSchTime() {
		return SchTime;
	}
	public void setSchTime(String schTime) {
		SchTime = schTime;
	}
	public String getSchStationName() {
		return SchStationName;
	}
	public void setSchStationName(String schStationName) {
		SchStationName = schStationName;
	}
	public String getSchNodeName() {
		return SchNodeName;
	}
	public void setSchNodeName(String schNodeName) {
		SchNodeName = schNodeName;
	}
	public String getSchDstCity() {
		return SchDstCity;
	}
	public void setSchDstCity(String schDstCity) {
		SchDstCity = schDstCity;
	}
	public String getSchDist() {
		return SchDist;
	}
	public void setSchDist(String schDist) {
		SchDist = schDist;
	}
	public String getBywayStationName() {
		return bywayStationName;
	}
	public void setBywayStationName(String bywayStationName) {
		this.bywayStationName = bywayStationName;
	}
	public String getChildNum() {
		return childNum;
	}
	public void setChildNum(String childNum) {
		this.childNum = childNum;
	}
	public String getTicket() {
		return ticket;
	}
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
	public String getPassengerId() {
		return passengerId;
	}
	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}
	public String getCustTel() {
		return custTel;
	}
	public void setCustTel(String custTel) {
		this.custTel = custTel;
	}
	public String getCustName() {
		return custName;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public String getCustCerType() {
		return custCerType;
	}
	public void setCustCerType(String custCerType) {
		this.custCerType = custCerType;
	}
	public String getCustCerNo() {
		return custCerNo;
	}
	public void setCustCerNo(String custCerNo) {
		this.custCerNo = custCerNo;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getSchOperType() {
		return SchOperType;
	}
	public void setSchOperType(String schOperType) {
		SchOperType = schOperType;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public long getInsuranceId() {
		return insuranceId;
	}
	public void setInsuranceId(long insuranceId) {
		this.insuranceId = insuranceId;
	}
	
}
