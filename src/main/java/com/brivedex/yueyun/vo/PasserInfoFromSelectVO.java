/*
 * Carries one passenger row as three strings (name, ticket type and ID-card number), filled
 * through setters after the no-argument constructor; nothing is checked or derived.
 */
package com.brivedex.yueyun.vo;

/**
 * 乘客表pojo类,封装从后台获取的数据
 */
public class PasserInfoFromSelectVO {
    private String passername;//乘客姓名
    private String tickettype;//票的类型：成人票、儿童票
    private String idcardnumber;//乘客身份证号码

    /**
     * Leaves all three fields null until their setters run.
     */
    public PasserInfoFromSelectVO() {

    }

    public String getPassername() {
        return passername;
    }

    public String getTickettype() {
        return tickettype;
    }

    public String getIdcardnumber() {
        return idcardnumber;
    }

    public void setPassername(String passername) {
        this.passername = passername;
    }

    public void setTickettype(String tickettype) {
        this.tickettype = tickettype;
    }

    public void setIdcardnumber(String idcardnumber) {
        this.idcardnumber = idcardnumber;
    }
}
