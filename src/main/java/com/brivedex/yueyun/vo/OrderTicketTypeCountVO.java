/*
 * Pairs a ticket type with how many tickets of it were bought, filled through setters or in one
 * step through the two-argument constructor.
 */
package com.brivedex.yueyun.vo;

/**
 * 各票种的购票数量
 */
public class OrderTicketTypeCountVO {
    /** 票种 */
    private String ticketType;
    /** 数量 */
    private int ticketCount;

    /**
     * Leaves the type null and the count 0 until the setters run.
     */
    public OrderTicketTypeCountVO() {

    }

    public OrderTicketTypeCountVO(String ticketType, int ticketCount) {
        this.ticketType = ticketType;
        this.ticketCount = ticketCount;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }
}
