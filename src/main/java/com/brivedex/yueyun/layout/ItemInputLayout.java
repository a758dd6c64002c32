/*
 * A labeled input row. initialize builds an icon and an edit text through XDesigner, and the other
 * methods set up, read or replace that edit text, or hide its keyboard. The designer is public, so
 * callers can reach the child views directly.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.brivedex.yueyun.layout.designer.ItemInputLayoutDesigner;

public class ItemInputLayout extends RelativeLayout {
    private XDesigner designer;
    public ItemInputLayoutDesigner uiDesigner;

    public ItemInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemInputLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (ItemInputLayoutDesigner) designer.design(this, -1, x, y, width, height);
    }

    public String getInput(){
        return uiDesigner.editText.getText().toString();
    }

    public void setInput(String s){
        uiDesigner.editText.setText(s);
    }

    public void hideKeyBoard() {
        KeyboardUtil.hideKeyboard(uiDesigner.editText);
    }

    /**
     *
     * @param icon 图标
     * @param tip 轻提示文字
     * @param default_ 默认值
     * @param inputType 输入类型 InputType.
     */
    public void showData(int icon, String tip, String default_,int inputType) {
        // An icon id of 0 hides the icon view. A nonzero id keeps whatever visibility the view
        // already had, because this method never sets it back to visible.
        if(icon==0){
            uiDesigner.tipImageView.setVisibility(GONE);
        }
        uiDesigner.tipImageView.setImageResource(icon);
        uiDesigner.editText.setHint(tip);
        uiDesigner.editText.setText(default_);
        // inputType takes android.text.InputType flags and is applied after the default text is
        // set.
        uiDesigner.editText.setInputType(inputType);
    }

}
