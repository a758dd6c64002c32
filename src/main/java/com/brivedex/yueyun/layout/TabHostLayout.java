/*
 * Builds a row of icon-and-label tabs through an XDesigner and keeps one of them selected.
 * initialize must run first: it creates uiDesigner, resets index to -1, turns off repeat
 * selection, turns on colour changes and makes each piece's click call select with its view id.
 * select notifies the callback first and then restyles every tab. The chosen tab gets its
 * resPreIds icon and XColor.TOPBAR text, and the others get their resNorIds icon and
 * XColor.TEXT_BLACK.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.TabHostLayoutDesigner;

//Tab菜单
public class TabHostLayout extends LinearLayout {
    private XDesigner designer;//布局生成器
    private TabHostLayoutDesigner uiDesigner;//布局集合
    private TabHostLayoutCallBack callBack;//回调接口
    private int index;//当前的选择项
    private boolean repeat;//是否允许重复点击，默认不允许
    /**
     * When false, the selected tab is drawn exactly like the unselected ones.
     */
    private boolean canChangeColor;

    public TabHostLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //初始化
    public void initialize(double w, double h, double orientationX, double orientationY, int[] resPreIds, int[] resIds, String[] names) {
        designer = new XDesigner();
        uiDesigner = (TabHostLayoutDesigner) designer.design(this, -1, w, h, orientationX, orientationY, resPreIds, resIds, names);
        index = -1;
        repeat = false;
        canChangeColor = true;
        //addListener
        addListener();
    }

    //添加监听
    private void addListener() {
        for (final MRelativeLayout m : uiDesigner.pieceLayouts) {
            m.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view id serves as the index into imageViews, textViews and the resource
                    // arrays, so it must match the piece's position.
                    select(v.getId(), true);
                }
            });
        }
    }

    //设置可以重复点击
    public void setRepeatEnable(boolean repeat) {
        this.repeat = repeat;
    }

    public void setChangeColorEnable(boolean bool) {
        canChangeColor = bool;
    }

    //选择变换颜色
    public void select(int id, boolean isCallBack) {

        // With repeat enabled, choosing the current tab again fires the callback again and
        // restyles.
        if (index == id && !repeat) {//重复点击

        } else {
            index = id;
            // The callback runs before the icons and colours change, so a listener that reads the
            // views sees the previous selection's look.
            if (callBack != null && isCallBack) {
                callBack.change(this.index);
            }
            for (int i = 0; i < uiDesigner.pieceLayouts.size(); i++) {
                if (i == index) {
                    if (canChangeColor) {
                        uiDesigner.imageViews.get(i).setBackgroundResource(uiDesigner.resPreIds[i]);
                        uiDesigner.textViews.get(i).setTextColor(XColor.TOPBAR);
                    } else {
                        uiDesigner.imageViews.get(i).setBackgroundResource(uiDesigner.resNorIds[i]);
                        uiDesigner.textViews.get(i).setTextColor(XColor.TEXT_BLACK);
                    }
                } else {
                    uiDesigner.imageViews.get(i).setBackgroundResource(uiDesigner.resNorIds[i]);
                    uiDesigner.textViews.get(i).setTextColor(XColor.TEXT_BLACK);
                }
            }
        }
    }

    //显示调用数据
    public void showData(int id, String str) {//显示数据
        // id indexes textViews directly and replaces that tab's label text.
        uiDesigner.textViews.get(id).setText(str);
    }

    //设置回调
    public void setCallBack(TabHostLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    //更换回调
    public interface TabHostLayoutCallBack {
        void change(int id);
    }
}
