/*
 * Wraps a rating row and a free-text box into one evaluation panel. initialize builds the child
 * views through the designer and must run before any other method, because every other member
 * reads uiDesigner. A score picked in the score row goes to the caller's callback and is also
 * shown as a word in the rating text view. The typed comment is read back with getEvaluateContent.
 */
package com.brivedex.yueyun.layout.evaluaterentcarorder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.brivedex.yueyun.layout.EvaluateTicketActivityEvaluateItemLayout;
import com.brivedex.yueyun.layout.evaluaterentcarorder.designer.EvaluateLayoutDesigner;

public class EvaluateLayout extends LinearLayout{

    private XDesigner designer;
    private EvaluateLayoutDesigner uiDesigner;

    public EvaluateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * x, y, w and h go straight to the designer, which uses them to place this panel.
     */
    public void initialize(double x,double y,double w,double h) {
        designer = new XDesigner();
        uiDesigner = (EvaluateLayoutDesigner) designer.design(this, -1, x, y, w, h);

        addListener();

    }


    private void addListener() {
        uiDesigner.scoreLayout.setCallBack(new EvaluateTicketActivityEvaluateItemLayout.EvaluateTicketActivityEvaluateItemLayoutCallBack() {
            @Override
            public void score(int sco) {
                // The callback is optional. With none set, only the rating word is updated.
                if (callBack != null) {
                    callBack.score(sco);
                }

                // Only scores 1 to 5 map to a word. Any other value leaves the previous text in
                // place.
                switch (sco) {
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

        // Leading and trailing whitespace is trimmed, so a comment of only spaces comes back as an
        // empty string.
        return uiDesigner.evaluateEditText.getText().toString().trim();
    }

    public void hideKeyBoard() {
        KeyboardUtil.hideKeyboard(uiDesigner.evaluateEditText);
    }


    private EvaluateTicketActivityEvaluateLayoutCallBack callBack;

    public void setCallBack(EvaluateTicketActivityEvaluateLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface EvaluateTicketActivityEvaluateLayoutCallBack {
        void score(int sco);
    }


}
