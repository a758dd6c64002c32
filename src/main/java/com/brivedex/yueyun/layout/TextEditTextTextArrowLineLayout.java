/*
 * Wraps an XDesigner-built row that holds a left label, an editable field, a right text, an arrow
 * image and a line. It offers setters for their text, colour, width and visibility. One initialize
 * overload must run before any other method, because each method reads uiDesigner.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.TextEditTextTextArrowLineLayoutDesigner;

public class TextEditTextTextArrowLineLayout extends MRelativeLayout{
    private XDesigner designer;
    private TextEditTextTextArrowLineLayoutDesigner uiDesigner;

    public TextEditTextTextArrowLineLayout(Context context) {
        super(context);
    }

    public TextEditTextTextArrowLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(){
        designer=new XDesigner();
        // This overload gives the designer no size values, unlike the four-argument one below.
        uiDesigner = (TextEditTextTextArrowLineLayoutDesigner) designer.design(this,-1);
    }

    public void initialize(double w,double h,double rightWd,double orientationX){
        designer=new XDesigner();
        uiDesigner = (TextEditTextTextArrowLineLayoutDesigner) designer.design(this,-1,w,h,rightWd,orientationX);
    }

    @Override
    public void setEnabled(boolean enabled) {
        uiDesigner.leftEditText.setEnabled(enabled);
        uiDesigner.leftEditText.setTextColor(XColor.TEXT_BLACK);
    }

    public void setLeftTextViewText(String value){
        uiDesigner.leftTextView.setText(value);
    }

    public void setLeftEditTextText(String value){
        uiDesigner.leftEditText.setText(value);
    }

    public void setLeftEditHintTextText(String value){
        uiDesigner.leftEditText.setHint(value);
    }

    public void setRightTextViewText(String value){
        uiDesigner.rightTextView.setText(value);
    }

    public void setLeftTextViewTextColor(int color){
        uiDesigner.leftTextView.setTextColor(color);
    }

    public void setLeftEditTextTextColor(int color){
        uiDesigner.leftEditText.setTextColor(color);
    }

    public void setRightTextViewTextColor(int color){
        uiDesigner.rightTextView.setTextColor(color);
    }

    public void setLeftTextViewSpace(double space){
        // Hands space to XPxArea together with CENTER and WRAP_CONTENT, resizing the label in
        // place.
        new XPxArea(uiDesigner.leftTextView).set(space, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

    public void setLeftEditTextSpace(double space){
        new XPxArea(uiDesigner.leftEditText).set(space, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

    public void setRightArrowSpace(double space){
        new XPxArea(uiDesigner.rightArrowImageView).set(space, XPxArea.Definition.CENTER, XPxArea.Definition.WRAP_CONTENT);
    }

    public void hideLine(){
        // GONE removes the line from layout, so it takes no space, unlike INVISIBLE.
        uiDesigner.lineView.setVisibility(GONE);
    }

    public void hideArrow(){
        uiDesigner.rightArrowImageView.setVisibility(GONE);
    }
}
