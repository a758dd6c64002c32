package asum.xframework.xwidget.vo;

/**
 * XWidget 消息中的一个键值对，由 XWTools.pack 打包进消息 Map
 */
public class XW {

    public String key;

    public Object value;

    public XW(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
