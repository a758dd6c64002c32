/*
 * Builds three clickable login areas through an XDesigner and reports a click as a number:
 * qqRelLayout 0, wechatRelLayout 1 and sinaRelLayout 2. initialize must run before clicks can
 * work, because it creates the views and attaches the listeners. Each listener reads callBack only
 * when it is clicked, so setCallBack can be called before or after initialize. Clicks made while
 * no callback is set are ignored.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.designer.ThirdPartyLoginLayoutDesigner;

public class ThirdPartyLoginLayout extends RelativeLayout{
    private XDesigner designer;
    private ThirdPartyLoginLayoutDesigner uiDesigner;
    private ThirdPartyLoginLayoutCallBack callBack;

    public ThirdPartyLoginLayout(Context context) {
        super(context);
    }

    public void initialize(double w,double h,double orientationX,double orientationY){
        designer=new XDesigner();
        uiDesigner = (ThirdPartyLoginLayoutDesigner) designer.design(this,-1,w,h,orientationX,orientationY);
        addListener();
    }

    private void addListener() {
        uiDesigner.qqRelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    // These numbers are the only way the caller can tell the three areas apart.
                    callBack.click(0);
                }
            }
        });
        uiDesigner.wechatRelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    callBack.click(1);
                }
            }
        });
        uiDesigner.sinaRelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    callBack.click(2);
                }
            }
        });
    }

    public void setCallBack(ThirdPartyLoginLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ThirdPartyLoginLayoutCallBack{
        void click(int id);
    }
}
