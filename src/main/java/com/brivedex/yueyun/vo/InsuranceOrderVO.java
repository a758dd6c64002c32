/*
 * Holds one insurance order and adds the client-side handling of its two PDF documents, the policy
 * and the invoice. For each document, a status method combines the show flag, whether a URL is
 * present and whether the cached file exists under Global.localCachePath into a code from 0 to 3.
 * A tip method then turns that code into a toast and, for code 3, opens the cached PDF. The
 * file-name methods fix the cache path, so the status check and the opener look at the same file.
 * getStatusStr maps the numeric order status to a label, and setRefunded sets it to 2.
 */
package com.brivedex.yueyun.vo;

import android.content.Context;

import com.brivedex.yueyun.finaldata.Global;
import com.brivedex.yueyun.tools.IntentTools;
import com.brivedex.yueyun.tools.ToastTools;

import java.io.File;
import java.math.BigDecimal;

/**
 * 保险订单
 */
public class InsuranceOrderVO {
    private long id;

    private String insuranceName;//保险名
    private String insuranceCode;//保险商品代码
    private String name;//投保人
    private int mult;//数量
    private String tradeNo;//交易号
    private String orderNo;//订单号
    private String IDNo;//证件号
    private int IDType;//凭证类型
    private String mobile;//手机号
    private BigDecimal price;//保险费
    private int status;//订单状态:-1=已取消，0=已支付,1=未支付，2=已退款
    private String fuzzIDNo;//脱敏处理后的证件号
    private String insurancePolicy;//保单号
    private String warrantyUrl;//保单下载地址
    /**
     * Only exactly 1 shows the button. Any other value, including this default 0, makes
     * getWarrantyStatus return 0; insuranceBillBtnShow works the same way for getBillStatus.
     */
    private int warrantyBtnShow = 0;//保险单按钮显示情况：1=显示，0=不显示
    private String insuranceBillUrl;//电子发票地址
    private int insuranceBillBtnShow = 0;//保险发票按钮显示情况：1=显示，0=不显示

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMult() {
        return mult;
    }

    public void setMult(int mult) {
        this.mult = mult;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getIDNo() {
        return IDNo;
    }

    public void setIDNo(String IDNo) {
        this.IDNo = IDNo;
    }

    public int getIDType() {
        return IDType;
    }

    public void setIDType(int IDType) {
        this.IDType = IDType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFuzzIDNo() {
        return fuzzIDNo;
    }

    public void setFuzzIDNo(String fuzzIDNo) {
        this.fuzzIDNo = fuzzIDNo;
    }

    public String getInsurancePolicy() {
        return insurancePolicy;
    }

    public void setInsurancePolicy(String insurancePolicy) {
        this.insurancePolicy = insurancePolicy;
    }

    public int getWarrantyBtnShow() {
        return warrantyBtnShow;
    }

    public void setWarrantyBtnShow(int warrantyBtnShow) {
        this.warrantyBtnShow = warrantyBtnShow;
    }

    public String getWarrantyUrl() {
        return warrantyUrl;
    }

    public void setWarrantyUrl(String warrantyUrl) {
        this.warrantyUrl = warrantyUrl;
    }

    public int getInsuranceBillBtnShow() {
        return insuranceBillBtnShow;
    }

    public void setInsuranceBillBtnShow(int insuranceBillBtnShow) {
        this.insuranceBillBtnShow = insuranceBillBtnShow;
    }

    public String getInsuranceBillUrl() {
        return insuranceBillUrl;
    }

    public void setInsuranceBillUrl(String insuranceBillUrl) {
        this.insuranceBillUrl = insuranceBillUrl;
    }

    /**
     * Any code outside -1 to 2 falls through the switch and gets an empty string.
     */
    public String getStatusStr(){
        switch (status){
            case -1: return "已取消";
            case 0: return "已支付";
            case 1: return "未支付";
            case 2: return "已退款";
        }
        return "";
    }

    /**
     * Changes only this object's status, after which getStatusStr returns the refunded label.
     */
    public void setRefunded(){
        this.status = 2;
    }

    //生成电子保单的PDF文件名
    public String getWarrantyFileName(){
        // The name depends only on id, so orders with the same id share one cached file, and an
        // unset id gives a name ending in 0.
        return "电子保单-"+getId();
    }
    //电子保单本地缓存文件
    public File getWarrantyFile(Context context) {
        // The File object is built again on each call. Both getWarrantyStatus and
        // showWarrantyStatusTip build this same path, which is why a file existing here is read as
        // already saved.
        File file = new File(Global.localCachePath(context), getWarrantyFileName()+".pdf");
        return file;
    }
    //生成电子发票的PDF文件名
    public String getInsuranceBillFileName(){
        return "电子发票-"+getId();
    }
    //电子发票本地缓存文件
    public File getBillFile(Context context) {
        File file = new File(Global.localCachePath(context), getInsuranceBillFileName()+".pdf");
        return file;
    }
    //获取电子保单按钮的状态码（0-隐藏、1-未生成、2-正在下载、3-已保存）
    public int getWarrantyStatus(Context context){
        // The checks run in a set order: the show flag first, then the URL, then the cache file. A
        // file still on disk therefore reads as hidden when the flag is not 1. An empty URL string
        // is not null, so it counts as generated. Example: flag 1, URL present and no file gives
        // 2.
        if(getWarrantyBtnShow() == 1) {
            if(getWarrantyUrl() == null) {
                //未生成
                return 1;
            }else if(getWarrantyFile(context).exists()){
                //已保存
                return 3;
            }else{
                //正在下载
                return 2;
            }
        }else{
            //按钮隐藏
            return 0;
        }
    }

    //显示保单的状态提示
    public void showWarrantyStatusTip(Context context){
        // The status is computed at call time, so a file saved after an earlier check is picked up
        // here.
        showWarrantyStatusTip(context, getWarrantyStatus(context));
    }
    /**
     * Code 0 and unknown codes show nothing. For code 3 the file's existence is checked again, so
     * a file deleted since the status was computed gives neither a toast nor an open.
     */
    public void showWarrantyStatusTip(Context context, int warrantyStatus){
        if(warrantyStatus == 1){//未生成
            ToastTools.showSingle("电子保单正在系统生成中，请稍候再试。");
        }else if(warrantyStatus == 2){//正在下载
            ToastTools.showSingle("正在下载电子保单..");
        }else if(warrantyStatus == 3){//已保存
            File file = getWarrantyFile(context);
            if(file.exists()){
                ToastTools.showSingle("电子保单已保存在"+file.getPath()+"目录下");
                //直接打开
                IntentTools.openPdf(context, file, "电子保单");
            }
        }

    }
    //获取电子发票按钮的状态码（0-隐藏、1-未生成、2-正在下载、3-已保存）
    public int getBillStatus(Context context){
        // Same order of checks as getWarrantyStatus, applied to the invoice flag, URL and cache
        // file; for example, flag 1 with a null URL gives 1.
        if(getInsuranceBillBtnShow() == 1) {
            if(getInsuranceBillUrl() == null) {
                //未生成
                return 1;
            }else if(getBillFile(context).exists()){
                //已保存
                return 3;
            }else{
                //正在下载
                return 2;
            }
        }else{
            //按钮隐藏
            return 0;
        }
    }

    //显示电子发票状态提示
    public void showBillStatusTip(Context context){
        showBillStatusTip(context, getBillStatus(context));
    }
    public void showBillStatusTip(Context context, int billStatus){
        if(billStatus == 1){//未生成
            // Global.PHONE is inserted into the message text at call time.
            ToastTools.showSingle("电子发票正在系统生成中，系统预计在1个工作日内生成电子发票，请稍侯再试！如有任何疑问请拨打客服电话"+ Global.PHONE+"。");
        }else if(billStatus == 2){//正在下载
            ToastTools.showSingle("正在下载电子发票..");
        }else if(billStatus == 3){//已保存
            File file = getBillFile(context);
            // This repeats the existence check from getBillStatus, so a file removed since then is
            // neither announced nor opened.
            if(file.exists()){
                ToastTools.showSingle("电子发票已保存在"+file.getPath()+"目录下");
                //直接打开
                IntentTools.openPdf(context, file, "电子发票");
            }
        }
    }
}
