/*
 * Builds a row of text tabs with a sliding underline through an XDesigner and tracks which tab is
 * selected. One of the initialize overloads must run first, because it creates uiDesigner, which
 * every other method reads. It also sets index to -1 and makes each piece's click call select with
 * that piece's view id. The init overloads then store the selected and normal text colours and
 * give the underline either a colour or a drawable. select and selectForPoi recolour the texts,
 * start the underline animation through AnimTools and pass the new index to the callback.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.DensityUtils;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.SwitchLayout3Designer;
import com.brivedex.yueyun.tools.AnimTools;

//可设置下划线比例,及带图片的下划线
public class SwitchLayout3 extends RelativeLayout {
    private XDesigner designer;//布局生成器
    private SwitchLayout3Designer uiDesigner;//布局集合
    private CallBack callBack;//回调接口
    private int index;//当前的选择项

    private int selColor;//选择颜色
    private int defColor;//正常颜色

    public SwitchLayout3(Context context) {
        super(context);
    }

    public SwitchLayout3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //初始化
    public void initialize(double w, double h, double orientationX, double orientationY, String[] names,double padding,int textSize) {
        designer = new XDesigner();
        uiDesigner = (SwitchLayout3Designer) designer.design(this, -1,w,h,orientationX,orientationY,names,padding,textSize);
        // -1 matches no tab, so the first select of any id, including 0, goes through.
        index = -1;
        //addListener
        addListener();
    }

    //初始化
    public void initialize(double w, double h, double orientationX, double orientationY, String[] names,double padding,int textSize,double lineWidth) {
        designer = new XDesigner();
        uiDesigner = (SwitchLayout3Designer) designer.design(this, -1,w,h,orientationX,orientationY,names,padding,textSize,lineWidth);
        index = -1;
        //addListener
        addListener();
    }

    //设置关键颜色
    public void init(int selColor, int defColor) {
        this.selColor = selColor;
        this.defColor = defColor;
        uiDesigner.lineView.setBackgroundColor(selColor);
    }

    public void init(int selColor, int defColor, int resID) {
        this.selColor = selColor;
        this.defColor = defColor;
        uiDesigner.lineView.setBackgroundResource(resID);
    }

    //设置下划线高度,宽度为高度的9倍
    public void setLineHeight(int height) {
        RelativeLayout.LayoutParams lp = (LayoutParams) uiDesigner.lineView.getLayoutParams();
        lp.height = height;
        lp.width = height * 9;
        uiDesigner.lineView.setLayoutParams(lp);
    }

    //设置下划线高度与长度,pieceCount:占的宽度比例
    public void setLineHeight(int height, int pieceCount) {
        RelativeLayout.LayoutParams lp = (LayoutParams) uiDesigner.lineView.getLayoutParams();
        lp.height = height;
        // Screen width minus 1.5 padding per piece, split evenly; e.g. screenW 1080, padding 20,
        // pieceCount 4 gives (1080 - 120) / 4 = 240.
        lp.width = (int) ((uiDesigner.screenW - uiDesigner.padding * pieceCount * 1.5) / (pieceCount * 1d));
        uiDesigner.lineView.setLayoutParams(lp);
    }

    //设置下划线的位置x坐标
    public void setLineX(int x) {
        // x is read as dp and converted to pixels before it becomes the view's X.
        uiDesigner.lineView.setX(DensityUtils.dip2px(getContext(), x));
    }

    //添加监听
    private void addListener() {
        for (final MRelativeLayout m : uiDesigner.pieceLayouts) {
            m.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's id is used as the tab index, so piece ids must equal
                    // their positions in names for the right text to be highlighted.
                    select(v.getId(), true);
                }
            });
        }

    }

    //选择变换颜色
    public void select(int id, boolean isCallBack) {
        // Selecting the index that is already current does nothing: no recolour, no animation and
        // no callback.
        if(index==id){//重复点击

        }
        else{
            index = id;

            // Colours come from init; if init was never called, both are 0, which Android draws as
            // fully transparent text.
            for (int i = 0; i < uiDesigner.names.length; i++) {//更换颜色
                if (i == this.index) {
                    uiDesigner.pieceTextViews.get(i).setTextColor(selColor);
                } else {
                    uiDesigner.pieceTextViews.get(i).setTextColor(defColor);
                }
            }
            AnimTools.startSwitchLayoutAnim(uiDesigner, this.index);//改变下划线
            // Passing isCallBack false changes the selection in code without notifying the
            // listener.
            if (callBack != null && isCallBack) {
                callBack.change(this.index);
            }
        }

    }


    /**
     * Unlike select, this always reapplies the selection, even for the current index, and also
     * makes the selected text bold and the others normal.
     */
    public void selectForPoi(int id, boolean isCallBack) {
        index = id;

        for (int i = 0; i < uiDesigner.names.length; i++) {//更换颜色
            if (i == this.index) {
                uiDesigner.pieceTextViews.get(i).setTextColor(selColor);
                uiDesigner.pieceTextViews.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                uiDesigner.pieceTextViews.get(i).setTextColor(defColor);
                uiDesigner.pieceTextViews.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        AnimTools.startSwitchLayoutAnim(uiDesigner, this.index);//改变下划线
        if (callBack != null && isCallBack) {
            callBack.change(this.index);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    //更换回调
    public interface CallBack {
        public void change(int id);
    }
}
