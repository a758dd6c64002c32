/*
 * Holds one passenger entry for a selection list: identity and contact fields plus two independent
 * selection flags. oldSelect is set at construction, and newSelect stays false until setNewSelect
 * is called. All members are plain fields behind getters and setters with no checks, so nulls and
 * any int values pass straight through.
 */
package com.brivedex.yueyun.vo;

public class PassengerVO {
    private String name;
    private boolean oldSelect;     //默认选中
    private boolean newSelect;   //选中
    /**
     * Fills only name and oldSelect. Every other field keeps its default of null, 0 or false, so
     * newSelect starts false even when oldSelect is true.
     */
    public PassengerVO(String name, boolean oldSelect){
        this.name = name;
        this.oldSelect = oldSelect;
    }
    /**
     * Leaves every field at its default, for callers that fill the object through setters.
     */
    public PassengerVO(){

    }
    private String isDefault;

    public String getIsDefault(){return isDefault;}

    public void setIsDefault(String isDefault) {this.isDefault = isDefault;}


    private int id;
    private String idcard;
    private String phone;
    private int rchType;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRchType() {
        return rchType;
    }

    public void setRchType(int rchType) {
        this.rchType = rchType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWithbaby() {
        return withbaby;
    }

    public void setWithbaby(int withbaby) {
        this.withbaby = withbaby;
    }

    public int getYzfType() {
        return yzfType;
    }

    public void setYzfType(int yzfType) {
        this.yzfType = yzfType;
    }

    public boolean isOldSelect() {
        return oldSelect;
    }

    public void setOldSelect(boolean oldSelect) {
        this.oldSelect = oldSelect;
    }

    public boolean isNewSelect() {
        return newSelect;
    }

    public void setNewSelect(boolean newSelect) {
        this.newSelect = newSelect;
    }

    private int withbaby;
    private int yzfType;



    /**
     * Returns the stored int as is; nothing here keeps it to the 0 and 1 values described at the
     * field.
     */
    public int getIsFromMainActivity() {
        return isFromMainActivity;
    }

    public void setIsFromMainActivity(int isFromMainActivity) {
        this.isFromMainActivity = isFromMainActivity;
    }
    //0代表不是，1代表是
    private int isFromMainActivity;
}
