/*
 * Mutable record of one image: file path, display name, modification time and a selection flag.
 * The no-argument constructor leaves path and name null and time 0, so callers set the fields
 * afterwards.
 */
package asum.xframework.xmediaimgeselector.vo;

/**
 * 一张图片
 */
public class ImageVO {
    /**
     * 文件路径
     */
    public String path;
    /**
     * 文件名
     */
    public String name;
    /**
     * 修改时间（秒），小于0表示不是图片（如拍照按钮的占位）
     */
    public long time;
    /**
     * 是否已选择
     */
    public boolean isSelect;

    public ImageVO() {
    }

    public ImageVO(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
