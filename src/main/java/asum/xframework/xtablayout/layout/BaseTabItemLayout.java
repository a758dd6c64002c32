/*
 * Abstract tab view for XTabLayout. select() lets the subclass restyle through changeType and,
 * only when selected, raises a click request for itself. createClickRequest then sends action
 * 2017058 to the parent with this view under "target". The constructor binds the view to its own
 * widget events.
 */
package asum.xframework.xtablayout.layout;

import android.content.Context;
import android.view.View;

import asum.xframework.xwidget.tools.XWTools;
import asum.xframework.xwidget.view.XMRelativeLayout;
import asum.xframework.xwidget.vo.XW;

import java.util.Map;

/**
 * TabLayout的tab布局基类
 * 主要内容有 初始化方法
 * 切换样式 选择/未选择
 */
public abstract class BaseTabItemLayout extends XMRelativeLayout {

    public BaseTabItemLayout(Context context) {
        super(context);
        // Runs inside the constructor, so an override of addListener runs before subclass fields
        // are initialized.
        addListener();
    }
    public void select(boolean isSelect){
        changeType(isSelect);
        if(isSelect) {
            createClickRequest(this);
        }
    }
    public abstract void changeType(boolean isSelect);
    protected void addListener(){
        bindXWidget(this);
    }
    @Override
    public void createClickRequest(View target) {
        super.createClickRequest(target);
        // Only requests for the tab itself go upward; requests for child views are handled by
        // super alone.
        if(target==this){
            toParent(XWTools.pack(2017058,new XW[]{new XW("target",this)}));
        }
    }

    public abstract void initialize(double width, double height);

    public abstract void reSelect();

    @Override
    public void response(int action, Map<String, Object> data) {

    }
}
