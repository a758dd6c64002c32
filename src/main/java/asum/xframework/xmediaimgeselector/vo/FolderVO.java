/*
 * Mutable holder for one image directory: its name, its path and its images, a list that starts
 * empty and is filled by whoever groups the images.
 */
package asum.xframework.xmediaimgeselector.vo;

import java.util.ArrayList;

/**
 * 一个图片目录
 */
public class FolderVO {
    /**
     * 目录名
     */
    public String name;
    /**
     * 目录路径
     */
    public String path;
    /**
     * 目录中的图片（至少一张）
     */
    public ArrayList<ImageVO> images = new ArrayList<>();

    public FolderVO(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
