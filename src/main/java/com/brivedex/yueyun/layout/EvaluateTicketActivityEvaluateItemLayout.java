/*
 * A row of star images for giving a score. A touch picks a score from the x position, lights that
 * many stars and reports it through the callback. When touch is disabled, touches turn into
 * performClick instead. initialize takes no coordinates, and it has to run before any touch or
 * showScore because it builds the designer views and attaches the touch listener.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.EvaluateTicketActivityEvaluateItemLayoutDesigner;

public class EvaluateTicketActivityEvaluateItemLayout extends RelativeLayout {
    private XDesigner designer;
    private EvaluateTicketActivityEvaluateItemLayoutDesigner uiDesigner;

    /**
     * Drawable ids used by showScore. Changing them with the setters does not redraw stars that
     * are already shown.
     */
    private int star_on = R.drawable.star_on;
    private int star_off = R.drawable.star_off;

    private boolean touchEnabled;

    private EvaluateTicketActivityEvaluateItemLayoutCallBack callBack;

    public EvaluateTicketActivityEvaluateItemLayout(Context context) {
        super(context);
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (EvaluateTicketActivityEvaluateItemLayoutDesigner) designer.design(this, -1);
        touchEnabled = true;
        addListener();
    }

    private void addListener() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While disabled, every touch event, including each move, calls performClick and
                // is consumed.
                if (!touchEnabled) {
                    performClick();
                    return true;
                }
                // Star i is picked when x + padding < (size + padding) * i. With size 40 and
                // padding 10, x = 30 gives score 1 and x = 45 gives score 2. An x past the last
                // star leaves the score unchanged. Because every move event runs this, dragging
                // updates the score.
                for (int i = 1; i < uiDesigner.count + 1; i++) {
                    if (event.getX() + uiDesigner.padding < ((uiDesigner.size + uiDesigner.padding) * i)) {
                        showScore(i);
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * The callback fires before the images change, and it fires on every call, including calls
     * from code and repeats of the same score. score must be between 0 and the number of images; 0
     * turns every star off.
     */
    public void showScore(int score) {
        if (callBack != null) {
            callBack.score(score);
        }
        for (int i = 0; i < score; i++) {
            uiDesigner.imageViews.get(i).setImageResource(star_on);
        }
        for (int i = score; i < uiDesigner.imageViews.size(); i++) {
            uiDesigner.imageViews.get(i).setImageResource(star_off);
        }
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setStar_on(int star_on) {
        this.star_on = star_on;
    }

    public void setStar_off(int star_off) {
        this.star_off = star_off;
    }

    public void setCallBack(EvaluateTicketActivityEvaluateItemLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface EvaluateTicketActivityEvaluateItemLayoutCallBack {
        public void score(int score);
    }
}
