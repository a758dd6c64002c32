/*
 * Holds one invoice application with its number, amount, numeric status and status text, issuer
 * and user remarks, and two dates. Status is kept twice, as a code and as display text. The class
 * does not keep these in step, so setting one leaves the other unchanged.
 */
package com.brivedex.yueyun.vo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 发票申请
 */
public class InvoiceVo {
    /**
     * Invoice application id; it reads 0 until set because it is a primitive.
     */
    private long id;
    /** 发票号 */
    private String invoiceNo;
    /** 开票额度 */
    private BigDecimal total;
    /** 开票状态（0、11 可撤销） */
    private int status;
    /** 开票状态描述 */
    private String statusStr;
    /** 开票备注 */
    private String remark;
    /** 用户备注 */
    private String userRemark;
    /** 申请时间 */
    private Date addTime;
    /** 开票日期 */
    private Date dateIssued;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    /**
     * Returns the raw status code that callers test against, while getStatusStr gives the text to
     * show.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    /**
     * Returns the issue date, which stays null until setDateIssued is called.
     */
    public Date getDateIssued() {
        return dateIssued;
    }

    public void setDateIssued(Date dateIssued) {
        this.dateIssued = dateIssued;
    }
}
