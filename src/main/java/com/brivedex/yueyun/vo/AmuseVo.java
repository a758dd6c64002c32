/*
 * Plain bean for one entertainment item in a category: title, text, cover image, an optional
 * coloured badge and a recommendation marker. It also has a link, with a flag telling in-site
 * content from an outside link. Badge is a nested bean holding a label and its colour as a string.
 */
package com.brivedex.yueyun.vo;

/**
 * 娱乐项目
 */
public class AmuseVo {
    private long id;
    private String title;
    private String text;
    /** 封面 */
    private String image;
    /** 角标 */
    private Badge badge;
    /** 0 推荐 */
    private int isfavorite;
    /** 三方链接 */
    private String url;
    /** 0 站内资讯，1 三方链接 */
    private int thirdAmuse;

    /**
     * This id is also what AmuseCategoryVo.getLastId returns for the last loaded item.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Badge getBadge() {
        return badge;
    }

    public void setBadge(Badge badge) {
        this.badge = badge;
    }

    /**
     * Returns the raw int; only 0 has a stated meaning.
     */
    public int getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(int isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the raw int; callers compare it with 0 or 1 themselves.
     */
    public int getThirdAmuse() {
        return thirdAmuse;
    }

    public void setThirdAmuse(int thirdAmuse) {
        this.thirdAmuse = thirdAmuse;
    }

    /**
     * 角标：文字及其颜色（如 #FF6600）
     */
    public static class Badge {
        private String name;
        private String color;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The colour stays a string such as "#FF6600"; any conversion to an int colour is left to
         * the caller.
         */
        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
