/*
 * Holds upload or download progress as a total size, a current size and a flag marking a download.
 * All three are plain fields, and nothing here keeps now within all.
 */
package com.brivedex.yueyun.vo;

/**
 * 上传/下载进度
 */
public class HttpVO {
    /** 总大小 */
    private long all;
    /** 当前大小 */
    private long now;
    /** 是否为下载 */
    private boolean loading;

    public long getAll() {
        return all;
    }

    public void setAll(long all) {
        this.all = all;
    }

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
