package asum.xframework.xuidesign.interfaces;

import android.content.Intent;

import asum.xframework.xuidesign.utils.XDesigner;

/**
 * 界面设计器。
 * XDesigner 为 Activity 调用 design(designer, intent)，为布局(View)调用 design(designer, args...)。
 */
public interface IUIDesigner {

    /**
     * 布局设计入口
     * @param designer 调用的XDesigner
     * @param args XDesigner.design(host, layout, args...) 中的附加参数
     */
    void design(XDesigner designer, Object... args);

    /**
     * Activity设计入口
     * @param designer 调用的XDesigner
     * @param intent Activity的Intent
     */
    void design(XDesigner designer, Intent intent);

    /**
     * 将控件绑定到框架
     */
    void bind();
}
