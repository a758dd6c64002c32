package com.brivedex.yueyun.vo;

/**
 * 最新版本信息
 */
public class VersionsVO {
    private int versionCode;
    private String versionName;
    /** 更新说明 */
    private String content;
    /** 安装包地址 */
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
