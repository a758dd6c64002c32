/*
 * Builds a dialog with a title, a message and a row of buttons created at run time. initialize
 * lays out the fixed views through XDesigner. showData then fills in the text and adds one
 * MTextView per button to functionLayout and functionButtons. Only after that does it attach click
 * listeners, so the buttons do nothing before showData. A tap reports the button's index, stored
 * as its view id, to the optional callback, and btnLight and btnDark recolor a button by that same
 * index.
 */
package com.brivedex.yueyun.layout.dialoglayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MTextView;
import asum.xframework.xuidesign.utils.XDesigner;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.dialoglayout.designer.OperationDialogLayoutDesigner;

public class OperationDialogLayout extends RelativeLayout {

    private XDesigner designer;
    private OperationDialogLayoutDesigner uiDesigner;
    private OperationDialogLayoutCallBack callBack;

    public OperationDialogLayout(Context context) {
        super(context);
    }

    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (OperationDialogLayoutDesigner) designer.design(this, -1, x, y, w, h);
    }

    /**
     * Hands the id set in showData, which equals the button's index, to the callback; e.g. the
     * second button reports 1.
     */
    private void addListener() {
        for (final MTextView btn : uiDesigner.functionButtons) {
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.click(btn.getId());
                    }
                }
            });
        }
    }

    /**
     * strings must hold the title, the message and then one label per button, so at least 2 +
     * functionBtnCount entries. E.g. showData(2, "T", "M", "OK", "Cancel") gives buttons 0 and 1
     * labeled OK and Cancel, while a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public void showData(int functionBtnCount, String... strings) {
        uiDesigner.titleTextView.setText(strings[0]);
        uiDesigner.contentTextView.setText(strings[1]);
        for (int i = 0; i < functionBtnCount; i++) {
            MTextView btn = new MTextView(getContext());
            uiDesigner.functionButtons.add(btn);
            uiDesigner.functionLayout.addView(btn);
            // The id is the loop index, which the click listener passes on as the position.
            btn.setId(i);
            btn.setText(strings[2 + i]);
            btn.setBackgroundColor(XColor.LUCENCY);
            btn.setPadding(uiDesigner.padding, uiDesigner.padding, uiDesigner.padding, uiDesigner.padding);
            // the last of several buttons is shown greyed out
            if (i >= functionBtnCount - 1 && functionBtnCount != 1) {
                new TextViewTools(btn).defaulPadding(false)
                        .grav(Gravity.CENTER)
                        .textColor(XColor.TEXT_GRAY_1)
                        .sizePx(FontSize.s25(getContext()));
            } else {
                new TextViewTools(btn).defaulPadding(false)
                        .grav(Gravity.CENTER)
                        .textColor(XColor.THEME_GREEN)
                        .sizePx(FontSize.s25(getContext()));
            }
            new XPxArea(btn).set(0, 0, XPxArea.Definition.WRAP_CONTENT);
        }
        addListener();
    }

    public void btnLight(int position) {
        // Positions at or above the list size are ignored instead of throwing.
        if (uiDesigner.functionButtons != null && position < uiDesigner.functionButtons.size()) {
            MTextView btn = uiDesigner.functionButtons.get(position);
            // The same green that showData gives every button except the last.
            btn.setTextColor(XColor.THEME_GREEN);
        }
    }

    public void btnDark(int position) {
        if (uiDesigner.functionButtons != null && position < uiDesigner.functionButtons.size()) {
            MTextView btn = uiDesigner.functionButtons.get(position);
            // The same gray that showData gives the last of several buttons.
            btn.setTextColor(XColor.TEXT_GRAY_1);
        }
    }


    public interface OperationDialogLayoutCallBack {

        void click(int position);
    }

    public void setCallBack(OperationDialogLayoutCallBack callBack) {
        this.callBack = callBack;
    }
}
