/*
 * Pixel-unit entry point to XBaseArea. It only adds named constants for the fill, wrap and centre
 * codes and passes the view through. Those constants equal the codes XBaseArea compares against.
 */
package asum.xframework.xlayoutparam.utils;

import android.content.Context;
import android.view.View;

import asum.xframework.xlayoutparam.utils.hiden.XBaseArea;

/**
 * 以像素(px)为单位设置控件的位置与尺寸。
 * 例：new XPxArea(view).set(0, 0, XPxArea.Definition.FILL_PARENT, 100);
 * new XPxArea(view).topConnectBottom(otherView).set(XPxArea.Definition.CENTER, padding, XPxArea.Definition.WRAP_CONTENT);
 * 特殊取值见 {@link XBaseArea}。
 */
public class XPxArea extends XBaseArea {

    /**
     * 特殊取值
     */
    public static class Definition {
        /**
         * 填充父控件(宽/高)
         */
        public static final int FILL_PARENT = Integer.MAX_VALUE;
        /**
         * 包裹内容(宽/高)
         */
        public static final int WRAP_CONTENT = Integer.MAX_VALUE - 1;
        /**
         * 居中(x/y)
         */
        public static final int CENTER = Integer.MAX_VALUE - 3;
    }

    public XPxArea(View view) {
        super(view);
    }

    /**
     * 数值本身即为像素，context 不参与计算
     */
    public XPxArea(Context context, View view) {
        // The context is accepted and ignored, so both constructors behave the same.
        super(view);
    }
}
