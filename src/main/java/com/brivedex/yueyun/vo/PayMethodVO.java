/*
 * Describes one payment option as a name, an int payTag, an introduction text and an availability
 * value in canUse. It also carries an optional promotion made of a switch value, a title and
 * content. There are only plain getters and setters, with no checks.
 */
package com.brivedex.yueyun.vo;

public class PayMethodVO {
    private String name;
    private int payTag;
    private String introduction;

    /**
     * activitySwitch, activityTitle and activityContent are stored separately; nothing here ties
     * the title or content to the switch value.
     */
    private int activitySwitch;
    private String activityTitle;
    private String activityContent;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPayTag() {
        return payTag;
    }

    public void setPayTag(int payTag) {
        this.payTag = payTag;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getActivitySwitch() {
        return activitySwitch;
    }

    public void setActivitySwitch(int activitySwitch) {
        this.activitySwitch = activitySwitch;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    private int canUse;

    public int getCanUse() {
        return canUse;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }
}
