/*
 * Pairs a start and an end TicketSearchHistoryItemVO into one search-history entry; the
 * no-argument constructor leaves both null for setters to fill.
 */
package com.brivedex.yueyun.vo;

public class TicketSearchHistoryVO {
    private TicketSearchHistoryItemVO startSpace;
    private TicketSearchHistoryItemVO endSpace;


    public TicketSearchHistoryVO() {

    }

    /**
     * Stores both items by reference; either may be null, since nothing checks them.
     */
    public TicketSearchHistoryVO(TicketSearchHistoryItemVO startSpace, TicketSearchHistoryItemVO endSpace) {
        this.startSpace = startSpace;
        this.endSpace = endSpace;
    }

    public TicketSearchHistoryItemVO getStartSpace() {
        return startSpace;
    }

    public void setStartSpace(TicketSearchHistoryItemVO startSpace) {
        this.startSpace = startSpace;
    }

    public TicketSearchHistoryItemVO getEndSpace() {
        return endSpace;
    }

    public void setEndSpace(TicketSearchHistoryItemVO endSpace) {
        this.endSpace = endSpace;
    }
}
