/*
 * Wraps a score row and a text box for an evaluation form. initialize builds the child views
 * through XDesigner and then wires the score row's callback, so it must run before any other
 * method. Each score picked is passed on to the registered callback and is also shown as a fixed
 * label beside the row. getEvaluateContent and hideKeyBoard both work on the same edit text that
 * the designer created.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.brivedex.yueyun.layout.designer.EvaluateTicketActivityEvaluateLayoutDesigner;

public class EvaluateTicketActivityEvaluateLayout extends LinearLayout {
    private XDesigner designer;
    private EvaluateTicketActivityEvaluateLayoutDesigner uiDesigner;

    private EvaluateTicketActivityEvaluateLayoutCallBack callBack;


    public EvaluateTicketActivityEvaluateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The designer result is cast to this layout's own designer type. uiDesigner stays null until
     * this runs, and addListener and the getters all depend on it.
     */
    public void initialize(double x, double y, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (EvaluateTicketActivityEvaluateLayoutDesigner) designer.design(this, -1, x, y, width, height);

        addListener();
    }

    private void addListener() {
        uiDesigner.scoreLayout.setCallBack(new EvaluateTicketActivityEvaluateItemLayout.EvaluateTicketActivityEvaluateItemLayoutCallBack() {
            @Override
            public void score(int score) {
                // The outer callback is optional, and the label below updates whether or not one
                // is set.
                if (callBack != null) {
                    callBack.score(score);
                }

                // Scores 1 through 5 each map to one label. Any other value leaves the previous
                // label unchanged; for example, a score of 0 or 6 changes nothing.
                switch (score) {
                    case 1:
                        uiDesigner.evaluateTextView.setText("很差");
                        break;
                    case 2:
                        uiDesigner.evaluateTextView.setText("差");
                        break;
                    case 3:
                        uiDesigner.evaluateTextView.setText("一般");
                        break;
                    case 4:
                            uiDesigner.evaluateTextView.setText("好");
                        break;
                    case 5:
                            uiDesigner.evaluateTextView.setText("很好");
                        break;
                }

            }
        });
    }

    public String getEvaluateContent() {
        // The text is trimmed, so input made only of spaces returns an empty string.
        return uiDesigner.evaluateEditText.getText().toString().trim();
    }

    public void hideKeyBoard() {
        KeyboardUtil.hideKeyboard(uiDesigner.evaluateEditText);
    }

    public void setCallBack(EvaluateTicketActivityEvaluateLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface EvaluateTicketActivityEvaluateLayoutCallBack {
        void score(int score);
    }
}
