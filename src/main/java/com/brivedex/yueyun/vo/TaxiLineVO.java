package com.brivedex.yueyun.vo;

import java.util.List;

/**
 * 城际定制线路（按城市查询）
 */
public class TaxiLineVO {
    /** 已开通的线路 */
    private List<LinesBean> lines;
    /** 推荐（未开通）的线路 */
    private List<LinesBean> sug_lines;

    public List<LinesBean> getLines() {
        return lines;
    }

    public void setLines(List<LinesBean> lines) {
        this.lines = lines;
    }

    public List<LinesBean> getSug_lines() {
        return sug_lines;
    }

    public void setSug_lines(List<LinesBean> sug_lines) {
        this.sug_lines = sug_lines;
    }

    /**
     * 线路
     */
    public static class LinesBean {
        private String line_title;
        private String remark;
        private String start_city;
        /** 线路页面地址 */
        private String url;

        public String getLine_title() {
            return line_title;
        }

        public void setLine_title(String line_title) {
            this.line_title = line_title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStart_city() {
            return start_city;
        }

        public void setStart_city(String start_city) {
            this.start_city = start_city;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
