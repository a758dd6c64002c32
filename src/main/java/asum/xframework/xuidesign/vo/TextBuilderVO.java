/*
 * A mutable holder for one text segment's style, size in pixels, color and length. Setters store
 * values without checks, and unset fields read as 0.
 */
package asum.xframework.xuidesign.vo;

/**
 * 文字构建单元：一段文字的风格、大小、颜色和长度
 */
public class TextBuilderVO {

    /**
     * 文字风格(Typeface.NORMAL、BOLD...)
     */
    private int type;
    /**
     * 文字大小(px)
     */
    private double textSize;
    /**
     * 文字颜色
     */
    private int color;
    /**
     * 文字长度
     */
    private int length;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getTextSize() {
        return textSize;
    }

    public void setTextSize(double textSize) {
        this.textSize = textSize;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
