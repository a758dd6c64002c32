/*
 * Carries one page of order groups with the paging data a list screen reads: page number, page
 * size, total pages and rows, and first and last page flags. Flags and counts are stored as given
 * and never derived from one another here. A caller that sets pageNumber must also set firstPage
 * and lastPage to match.
 */
package com.brivedex.yueyun.vo;

import java.util.ArrayList;

/**
 * 订单组分页列表
 */
public class OrderGroupListVO {
    private int pageNumber;
    private int pageSize;
    private int totalPage;
    private int totalRow;
    private boolean firstPage;
    private boolean lastPage;
    private ArrayList<OrderGroupVO> list;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Returns the stored ArrayList itself, so appending to it changes this page.
     */
    public ArrayList<OrderGroupVO> getList() {
        return list;
    }

    public void setList(ArrayList<OrderGroupVO> list) {
        this.list = list;
    }
}
