/*
 * Describes one ticket within an order: barcode, seat, status, service fee, display price, a JSON
 * extra string and the passenger. The amounts differ in type: serviceFee is a double while the
 * ticket price is a String, so adding them needs a conversion first.
 */
package com.brivedex.yueyun.vo;

/**
 * 订单中的每张车票
 */
public class OrderItemVO {
    /** 票号 */
    private String barcode;
    /** 座位号 */
    private String seat;
    /** 车票状态 */
    private int status;
    /** 服务费 */
    private double serviceFee;
    /** 票价 */
    private String localTicketPrice;
    /** 扩展信息json（TKCheckGate 检票口） */
    private String extra;
    /** 乘车人 */
    private PassengerVO passenger;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    /**
     * Returns the ticket status code as stored; no mapping to text exists in this class.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getLocalTicketPrice() {
        return localTicketPrice;
    }

    public void setLocalTicketPrice(String localTicketPrice) {
        this.localTicketPrice = localTicketPrice;
    }

    /**
     * Returns the extra JSON string unparsed, so reading the check gate needs a JSON parse by the
     * caller.
     */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public PassengerVO getPassenger() {
        return passenger;
    }

    public void setPassenger(PassengerVO passenger) {
        this.passenger = passenger;
    }
}
