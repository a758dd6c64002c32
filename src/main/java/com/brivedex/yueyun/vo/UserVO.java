package com.brivedex.yueyun.vo;

import java.util.List;

/**
 * 会员信息
 */
public class UserVO {
    private long id;
    /** 手机号 */
    private String mobile;
    /** 昵称 */
    private String name;
    /** 头像 */
    private String logo;
    /** 性别：0 保密，1 男，2 女 */
    private int sex;
    /** 密码（Des3加密） */
    private String password;
    /** 真实姓名 */
    private String realName;
    /** 身份证号 */
    private String idcard;
    /** 驾驶证号 */
    private String driverLicense;
    /** 身份证正面 */
    private String idCardRightSide;
    /** 身份证反面 */
    private String idCardReverseSide;
    /** 驾驶证正面 */
    private String driverLicenseRightSide;
    /** 是否已认证身份证 */
    private boolean idcardBinded;
    /** 是否已认证驾驶证 */
    private boolean driverLicenseBinded;
    /** 工会会员信息 */
    private List<Object> tradeUnionUsers;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public String getIdCardRightSide() {
        return idCardRightSide;
    }

    public void setIdCardRightSide(String idCardRightSide) {
        this.idCardRightSide = idCardRightSide;
    }

    public String getIdCardReverseSide() {
        return idCardReverseSide;
    }

    public void setIdCardReverseSide(String idCardReverseSide) {
        this.idCardReverseSide = idCardReverseSide;
    }

    public String getDriverLicenseRightSide() {
        return driverLicenseRightSide;
    }

    public void setDriverLicenseRightSide(String driverLicenseRightSide) {
        this.driverLicenseRightSide = driverLicenseRightSide;
    }

    public boolean isIdcardBinded() {
        return idcardBinded;
    }

    public void setIdcardBinded(boolean idcardBinded) {
        this.idcardBinded = idcardBinded;
    }

    public boolean isDriverLicenseBinded() {
        return driverLicenseBinded;
    }

    public void setDriverLicenseBinded(boolean driverLicenseBinded) {
        this.driverLicenseBinded = driverLicenseBinded;
    }

    public List<Object> getTradeUnionUsers() {
        return tradeUnionUsers;
    }

    public void setTradeUnionUsers(List<Object> tradeUnionUsers) {
        this.tradeUnionUsers = tradeUnionUsers;
    }
}
