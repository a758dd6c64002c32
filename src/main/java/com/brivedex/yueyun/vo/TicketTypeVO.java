package com.brivedex.yueyun.vo;

/**
 * 乘客票种
 */
public class TicketTypeVO {
    /** 票种，对应乘客的rchType */
    private int type;
    private String name;
    /** 是否选中（本地状态） */
    private boolean selected;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
